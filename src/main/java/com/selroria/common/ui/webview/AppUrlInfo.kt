/*
 * Serializable pair of the baseUrl and h5Url strings, both non-null.
 */
package com.selroria.common.ui.webview

import kotlinx.serialization.Serializable

@Serializable
data class AppUrlInfo(
    val baseUrl: String,
    val h5Url: String
)
