/*
 * Turns the given error text into a ToastMessage, just as ErrorMessageResult does.
 */
package com.selroria.login.login.account

import message.ToastMessage

class ErrorStateResult(private val errMsg: String) {
    suspend operator fun invoke(): ToastMessage = ToastMessage(errMsg)
}
