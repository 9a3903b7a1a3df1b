/*
 * Wraps a serializable business response code with two optional messages. It derives one
 * user-facing error text from them and sorts the code into success, expired access token or login
 * required.
 */
package com.selroria.basic.network

import kotlinx.serialization.Serializable

@Serializable
open class CodeMsg(
    // 业务响应码
    val code: Int = 0,
    // 业务响应信息, 优先显示给用户
    val msg: String? = null,
    // 响应信息, msg 为空时使用
    val message: String? = null,
) {

    // 业务响应信息
    val errMsg: String
        get() {
            // msg wins over message whenever it has non-blank text, and the fixed fallback text is
            // used only when both are null or blank.
            return if (!msg.isNullOrBlank()) {
                msg
            } else if (!message.isNullOrBlank()){
                message
            } else {
                "服务器连接失败，请稍候再试"
            }
        }

    val isSuccessful: Boolean
        get() {
            return code == 200
        }

    /**
     * 是否访问令牌过期
     */
    val isAccessTokenExpired: Boolean
        get() {
            return code == 40002
        }

    /**
     * 是否需要登录
     * 排除访问令牌过期的情况
     */
    val isNeedLogin: Boolean
        get() {
            // Covers codes 40000 up to 40100, so 40002 returns false here, while 40000 and 40100
            // return true.
            return (code >= 40000 && code < 40101 && !isAccessTokenExpired)
        }
}
