package com.selroria.login.login.account

import com.selroria.basic.data.UserTenant
import mvi.CaptchaCommand

/**
 * Emitted only when the account has two or more tenants.
 */
data class TenantListEffect(val tenants: List<UserTenant>) : CaptchaCommand {
    override fun toString(): String = "SwitchTenant(tenants=$tenants)"
}
