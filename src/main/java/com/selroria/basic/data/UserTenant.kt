/*
 * Serializable record of one user within a tenant; all fields are nullable with null defaults, and
 * the numeric status becomes a display label.
 */
package com.selroria.basic.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserTenant(
    val tenantName: String? = null,
    val userId: String? = null,
    val username: String? = null,
    val realName: String? = null,
    val userType: String? = null,
    val status: Int? = null,
    val isDisabledLogin: Boolean? = null
) {
    /**
     * Only status 1 yields the fixed label; null, 0 or any other code gives an empty string.
     */
    fun getStatusText(): String {
        return if (status == 1) "冻结" else ""
    }
}
