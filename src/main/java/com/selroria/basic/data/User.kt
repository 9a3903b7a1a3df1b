/*
 * Serializable user record holding account, tenant and organisation fields; every field is
 * nullable and defaults to null, so payloads that omit keys still decode.
 */
package com.selroria.basic.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class User(
    val email: String? = null,
    val isSuperAdmin: Boolean? = null,
    val mobile: String? = null,
    val postInfo: Post? = null,
    val realName: String? = null,
    val tenantId: String? = null,
    val tenantName: String? = null,
    val tenantScope: String? = null,
    val userId: String? = null,
    val userOrgInfo: OrgInfo? = null,
    val username: String? = null,
    val thirdAccountType: String? = null,
)
