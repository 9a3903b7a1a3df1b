/*
 * Returns a fixed ToastMessage prompt and does no other work.
 */
package com.selroria.login.login.address

import com.selroria.basic.base.ToastMessage

internal class InvalidAddressErrorCoroutine {
    suspend operator fun invoke() = ToastMessage("请输入正确的服务地址")
}
