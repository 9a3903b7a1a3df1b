/*
 * Holds a suspend lambda that returns a ToastMessage with fixed text.
 */
package com.selroria.login.login.captcha

import uievent.ToastMessage

internal val InvalidPhoneCoroutine: suspend () -> ToastMessage = { ToastMessage("请输入正确的手机号") }
