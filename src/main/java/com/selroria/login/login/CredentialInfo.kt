/*
 * Serializable third-party account details; all fields default to null, so absent keys still
 * decode.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class CredentialInfo(
    val thirdAccountId: String? = null, // 第三方账户id
    val name: String? = null, // 第三方账户昵称
    val type: String? = null, // 第三方账户类型
    val thirdId: String? = null, // 第三方应用id
)
