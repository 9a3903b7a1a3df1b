/*
 * Returns a fixed ToastMessage saying the address must end with /service.
 */
package com.selroria.login.login.address

import com.selroria.basic.base.ToastMessage

internal class ServiceSuffixErrorCoroutine {
    suspend operator fun invoke() = ToastMessage("服务地址必须以 /service 结尾")
}
