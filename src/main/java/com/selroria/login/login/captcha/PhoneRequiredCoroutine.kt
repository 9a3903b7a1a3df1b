/*
 * Holds a suspend lambda that returns a ToastMessage with fixed text.
 */
package com.selroria.login.login.captcha

import uievent.ToastMessage

internal val PhoneRequiredCoroutine: suspend () -> ToastMessage = { ToastMessage("请输入手机号") }
