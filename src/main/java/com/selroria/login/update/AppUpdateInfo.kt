/*
 * Holds update details decoded with kotlinx.serialization; every field is nullable and defaults to
 * null, so absent keys still decode.
 */
package com.selroria.login.update

import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateInfo(
    val packageDownloadInfo: PackageDownloadInfo? = null,
    val version: String? = null,
    val description: String? = null,
    val publishTime: String? = null,
    val forced: Boolean? = null,
    val degrade: Boolean? = null
)
