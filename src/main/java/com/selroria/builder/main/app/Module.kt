/*
 * Serializable module entry whose fields are all nullable and default to null, so absent keys
 * decode as null; @Keep protects it from code shrinking.
 */
package com.selroria.builder.main.app

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Module(
    val id: String? = null,
	val name: String? = null,
    val bigCatalog: String? = null,
    val smallCatalog: String? = null,
    val type: String? = null,
	val sourceFlag: String? = null,
	val jumpUrl: String? = null,
	val iconBase64: String? = null,
	val sort: Int? = null,
	val hasPermission: Boolean? = null,
    val actualModuleId: String? = null,
) {

}
