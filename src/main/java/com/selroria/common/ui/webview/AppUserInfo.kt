/*
 * Serializable bundle of a refresh token string and a nullable User.
 */
package com.selroria.common.ui.webview

import com.selroria.basic.data.User
import kotlinx.serialization.Serializable

@Serializable
data class AppUserInfo(
    val refreshToken: String,
    val user: User?
)
