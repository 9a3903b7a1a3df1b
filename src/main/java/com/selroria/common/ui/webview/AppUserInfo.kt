package com.selroria.common.ui.webview

import com.selroria.basic.data.User
import com.selroria.basic.data.UserSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AppUserInfo(
    val refreshToken: String,
    @Serializable(with = UserSerializer::class)
    val user: User?
)
