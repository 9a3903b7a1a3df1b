/*
 * Wraps an error string so invoking it produces a matching ToastMessage.
 */
package com.selroria.login.login.captcha

import effect.ToastMessage

internal class ErrorMessageSuspendC(private val errMsg: String) {

  suspend operator fun invoke() = ToastMessage(errMsg)
}
