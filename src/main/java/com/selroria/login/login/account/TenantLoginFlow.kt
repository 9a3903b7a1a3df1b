/*
 * Holds one UserTenant and, when invoked, asks the view model to switch to that tenant.
 */
package com.selroria.login.login.account

import com.selroria.basic.data.UserTenant

class TenantLoginFlow(private val viewModel: AccountLoginViewModel, private val userTenant: UserTenant) {
    suspend operator fun invoke() {
        viewModel.switchTenant(userTenant)
    }
}
