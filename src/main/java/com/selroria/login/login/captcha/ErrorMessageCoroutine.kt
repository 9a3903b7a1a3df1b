/*
 * Builds a suspend lambda that returns a ToastMessage carrying errMsg.
 */
package com.selroria.login.login.captcha

import uievent.ToastMessage

internal fun ErrorMessageCoroutine(errMsg: String): suspend () -> ToastMessage = { ToastMessage(errMsg) }
