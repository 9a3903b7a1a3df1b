/*
 * Turns a fixed error text into a ToastMessage each time it is invoked.
 */
package com.selroria.login.login.account

import message.ToastMessage

class ErrorMessageResult(private val errMsg: String) {
    suspend operator fun invoke(): ToastMessage = ToastMessage(errMsg)
}
