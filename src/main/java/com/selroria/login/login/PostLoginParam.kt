/*
 * Login request that pairs a credential with a CodePostLoginParam; type falls back to "code" when
 * omitted.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class PostLoginParam(
    val credential: String,
    val param: CodePostLoginParam,
    val type: String = "code",
) {
    companion object {}
}
