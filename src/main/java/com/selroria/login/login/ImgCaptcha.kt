/*
 * Serializable image captcha holding a base64 picture and its captcha id.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class ImgCaptcha(
    val img: String? = null, // 图形验证码图片base64
    val captchaCode: String? = null, // 图形验证码对应的验证码认证id
)
