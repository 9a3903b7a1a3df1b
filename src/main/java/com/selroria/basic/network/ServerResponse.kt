/*
 * Pairs a payload, mapped from the JSON field data, with the inherited code and messages.
 */
package com.selroria.basic.network


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerResponse<T>(
    // 服务器返回的数据
    @SerialName("data")
    val originData: T? = null,
): CodeMsg() {
    // 数据, 请求失败时抛出异常
    val data: T?
        get() {
            if (isSuccessful) {
                return originData
            }
            // Every non-200 code throws, and the flag is true for 40002 or codes from 40000 to
            // 40100.
            throw ServerException(errMsg, code, isAccessTokenExpired || isNeedLogin)
        }
}
