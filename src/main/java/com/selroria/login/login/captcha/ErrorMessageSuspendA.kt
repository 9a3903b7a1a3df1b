/*
 * Holds an error message and turns it into a ToastMessage when invoked.
 */
package com.selroria.login.login.captcha

import effect.ToastMessage

internal class ErrorMessageSuspendA(private val errMsg: String) {

  suspend operator fun invoke() = ToastMessage(errMsg)
}
