/*
 * Serializable tenant record of id, name and domain, each optional and null by default.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class TenantInfo(
    val tenantId: String? = null,
    val tenantName: String? = null,
    val tenantDomain: String? = null,
) {
    companion object {}
}
