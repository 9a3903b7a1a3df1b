/*
 * Serializable pair of status-bar and bottom safe-area heights, as integers.
 */
package com.selroria.common.ui.webview

import kotlinx.serialization.Serializable

@Serializable
data class AppDeviceInfo(
    val statusBarHeight: Int,
    val bottomSafeHeight: Int
)
