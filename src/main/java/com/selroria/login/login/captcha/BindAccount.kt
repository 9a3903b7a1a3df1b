/*
 * Captcha event carrying the account and password entered for binding.
 */
package com.selroria.login.login.captcha

data class BindAccount(
  val account: String,
  val password: String,
) : CaptchaEvent
