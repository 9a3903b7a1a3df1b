/*
 * Event asking to complete login with the tenant the user picked.
 */
package com.selroria.login.login.account

import com.selroria.basic.data.UserTenant

data class SwitchTenantIntent(val tenant: UserTenant) : AccountLoginEvent {
    override fun toString(): String = "SwitchTenant(tenant=$tenant)"
}
