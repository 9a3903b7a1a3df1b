/*
 * Event with phone and captcha text, each defaulting to null independently.
 */
package com.selroria.login.login.captcha

data class EditTextChanged(
  val phone: String? = null,
  val captcha: String? = null,
) : CaptchaEvent
