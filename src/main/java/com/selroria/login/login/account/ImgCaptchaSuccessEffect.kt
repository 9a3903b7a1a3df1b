/*
 * Captcha state carrying the loaded image captcha so the screen can show it.
 */
package com.selroria.login.login.account

import com.selroria.login.login.ImgCaptcha

data class ImgCaptchaSuccessEffect(val img: ImgCaptcha) : AccountLoginState {
    override fun toString(): String = "ImgCaptchaSuccess(img=$img)"
}
