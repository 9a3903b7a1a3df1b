/*
 * Builds a ToastMessage with fixed text that embeds the tenant's statusText to report the
 * account's status in that tenant.
 */
package com.selroria.login.login.account

import com.selroria.basic.data.UserTenant
import message.ToastMessage

class TenantDisabledResult(private val userTenant: UserTenant) {
    suspend operator fun invoke(): ToastMessage = ToastMessage("当前企业下账号已被${userTenant.statusText}，请联系管理员")
}
