/*
 * Serializable login request body; unless overridden, it describes a password login from an app
 * device, with both codes null.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginParam(
    val scope: String,
    val param: AccountCredentialParam,
    val type: String = "pwd",
    val action: String = "login",
    val deviceType: String = "APP",
    val captchaCode: String? = null, // 图形验证码
    val verificationCode: String? = null // 手机验证码
)
