/*
 * Serializable login response; every field defaults to null, so absent keys decode as null.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginResult(
    val pwdStatus: String? = null,
    val token: String? = null,
    val refreshToken: String? = null,
)
