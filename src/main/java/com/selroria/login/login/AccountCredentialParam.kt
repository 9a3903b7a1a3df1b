/*
 * Serializable login credential and password, both required and non-null.
 */
package com.selroria.login.login

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccountCredentialParam(
    val credential: String,
    val password: String,
)
