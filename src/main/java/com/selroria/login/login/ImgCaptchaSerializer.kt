/*
 * Serializable image captcha with two optional strings that default to null.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

/**
 *  图片验证码
 */
@Serializable
data class ImgCaptcha(
    val img: String? = null,
    val captchaCode: String? = null,
) {
    /**
     * The empty companion lets extension functions attach as static-style ImgCaptcha members.
     */
    companion object {}
}
