/*
 * Serializable request pairing a login authorization code with a phone number.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class CodePostLoginParam(
    val code: String, // 登录授权码
    val phone: String,
)
