/*
 * Builds a toast telling the user their enterprise account has the given status and to contact an
 * administrator.
 */
package com.selroria.login.login.captcha

import com.selroria.login.login.Account
import event.ToastMessage

internal class DisabledEnterpriseAccountCoroutine(
	private val account: Account
) : suspend () -> ToastMessage {

	override suspend fun invoke(): ToastMessage {
		val accountStatus = account.statusText
		return ToastMessage("当前企业下账号已被${accountStatus}，请联系管理员")
	}
}
