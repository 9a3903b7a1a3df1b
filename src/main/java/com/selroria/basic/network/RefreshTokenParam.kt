package com.selroria.basic.network

import kotlinx.serialization.Serializable

//刷新token
@Serializable
data class RefreshTokenParam(val refreshToken: String = TokenManager.refreshToken)
