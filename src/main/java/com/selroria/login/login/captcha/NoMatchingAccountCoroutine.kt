/*
 * Toast task reporting that no usable account was matched.
 */
package com.selroria.login.login.captcha

import event.ToastMessage

internal class NoMatchingAccountCoroutine : suspend () -> ToastMessage {

    override suspend fun invoke(): ToastMessage = ToastMessage("未匹配到可用账号")
}
