/*
 * Gives the same toast text as the enterprise-account case, but takes the status from the
 * UserTenant rather than an Account.
 */
package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant
import event.ToastMessage

internal class DisabledTenantCoroutine(
	private val userTenant: UserTenant
) : suspend () -> ToastMessage {

	override suspend fun invoke(): ToastMessage {
		val accountStatus = userTenant.statusText
		return ToastMessage("当前企业下账号已被${accountStatus}，请联系管理员")
	}
}
