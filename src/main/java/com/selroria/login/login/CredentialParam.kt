/*
 * Serializable credential request whose defaults describe a code login from an APP device; only
 * param must be supplied.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class CredentialParam(
    val type: String = "code", // 登录方式
    val action: String = "login", // 动作
    val scope: String? = null, // 平台编码,前缀+平台编码
    val deviceType: String = "APP", // 设备类型
    val captchaCode: String? = null, // 验证码认证id
    val verificationCode: String? = null,
    val param: CodeCredentialParam,
)
