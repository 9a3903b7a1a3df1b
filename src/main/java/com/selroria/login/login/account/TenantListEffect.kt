/*
 * Event carrying the tenants found at login so the user can pick one.
 */
package com.selroria.login.login.account

import com.selroria.basic.data.UserTenant
import com.selroria.basic.base.BaseUiEvent

data class TenantListEffect(val tenants: List<UserTenant>) : BaseUiEvent {
    override fun toString(): String = "SwitchTenant(tenants=$tenants)"
}
