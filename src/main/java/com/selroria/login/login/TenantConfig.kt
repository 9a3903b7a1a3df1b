/*
 * Serializable tenant configuration with one optional scope string that is null when absent.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class TenantConfig(
    val scope: String? = null,
) {
    companion object {}
}
