/*
 * Serializable request with a required credential and password and no defaults.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class PwdBindAccountParam(
    val credential: String,
    val password: String,
) {
    companion object
}
