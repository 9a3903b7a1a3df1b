/*
 * Serializable catalog entry with an id, a numeric type and a name, all optional.
 */
package com.selroria.builder.main.home

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class KnowledgeCatalog(
    val id: String? = null,
    val type: Int? = null,
    val name: String? = null,
)
