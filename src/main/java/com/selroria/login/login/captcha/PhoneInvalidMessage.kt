/*
 * Builds the toast asking the user to enter a valid phone number.
 */
package com.selroria.login.login.captcha

import effect.ToastMessage

internal object PhoneInvalidMessage {

  suspend operator fun invoke() = ToastMessage("请输入正确的手机号")
}
