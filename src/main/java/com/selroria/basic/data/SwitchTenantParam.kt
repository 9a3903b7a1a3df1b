/*
 * Serializable parameter that holds one required user id with no default.
 */
package com.selroria.basic.data

import kotlinx.serialization.Serializable

@Serializable
data class SwitchTenantParam(val userId: String)
