/*
 * Serializable account record; every field is nullable with a null default, so absent JSON keys
 * decode as null.
 */
package com.selroria.login.login

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Account(
    val id: String? = null,
    val realName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val status: Int? = null,
    val isDisabledLogin: Boolean? = null,
    val tenantResponse: TenantInfo? = null,
) {
    /**
     * Maps status codes 1, 2 and 3 to labels, 3 combining the first two; null or other codes give
     * empty text.
     */
    fun getStatusText() = when (status) {
        1 -> "冻结"
        2 -> "锁定"
        3 -> "冻结/锁定"
        else -> ""
    }
}
