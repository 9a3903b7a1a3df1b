/*
 * Serializable response holding the credential string returned by a credential request.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class CodeCredentialResult(
    val credential: String // 凭据
)
