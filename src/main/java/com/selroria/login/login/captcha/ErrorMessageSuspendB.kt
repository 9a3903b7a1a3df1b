/*
 * Keeps the given error text and yields it as a ToastMessage on invocation.
 */
package com.selroria.login.login.captcha

import effect.ToastMessage

internal class ErrorMessageSuspendB(private val errMsg: String) {

  suspend operator fun invoke() = ToastMessage(errMsg)
}
