package com.selroria.login.login

import kotlinx.serialization.Serializable

// 账号实体类
@Serializable
data class Account(
    val id: String? = null,
    val realName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val status: Int? = null,
    //禁止账号登录
    val isDisabledLogin: Boolean? = null,
    val tenantResponse: TenantInfo? = null,
)
