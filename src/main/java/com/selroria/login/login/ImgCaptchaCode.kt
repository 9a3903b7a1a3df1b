/*
 * Holds two strings, captchaCode and verificationCode, as an immutable value compared by content.
 */
package com.selroria.login.login

data class ImgCaptchaCode(val captchaCode: String, val verificationCode: String)
