/*
 * Serializable description of the update package; every field is optional and defaults to null.
 */
package com.selroria.login.update

import kotlinx.serialization.Serializable

@Serializable
data class PackageDownloadInfo(
    val url: String? = null,
    val fileName: String? = null,
    val fileSize: Long? = null,
    val fileMD5: String? = null
)
