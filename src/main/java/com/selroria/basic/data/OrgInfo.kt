/*
 * Serializable organization record holding an id, a name and a unit type, each defaulting to null.
 */
package com.selroria.basic.data

import kotlinx.serialization.Serializable

@Serializable
data class OrgInfo(
    /**
     * 组织ID
     */
    val orgId: String? = null,

    /**
     * 组织名称
     */
    val orgName: String? = null,
    val unitType: String? = null

)
