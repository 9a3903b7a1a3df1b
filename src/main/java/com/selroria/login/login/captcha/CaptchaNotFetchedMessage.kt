/*
 * Builds the toast telling the user to fetch a verification code first.
 */
package com.selroria.login.login.captcha

import effect.ToastMessage

internal object CaptchaNotFetchedMessage {

  suspend operator fun invoke() = ToastMessage("请先获取验证码")
}
