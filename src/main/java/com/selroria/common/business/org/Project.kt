/*
 * Serializable project record in which every field defaults to null, so input with missing keys
 * still decodes; Keep holds it through code shrinking.
 */
package com.selroria.common.business.org

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Project(
    val id: String? = null,
    val name: String? = null,
    val shortName: String? = null,
    val code: String? = null,
    val nature: String? = null,
    val type: String? = null,
    val status: String? = null,
    val haveSection: Boolean? = null
)
