/*
 * Serializable request body wrapping a single third-party login credential string.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class CodeCredentialParam(
    val credential: String // 第三方登录凭据
)
