package com.selroria.builder.main.account.v2

import com.selroria.basic.base.BaseViewModel
import com.selroria.login.login.api.AuthApi
import kotlinx.coroutines.flow.MutableStateFlow

class AccountManageV2ViewModel(
    private val authApi: AuthApi,
) : BaseViewModel<AccountManageIntent>() {

    private var accountSummary: String? = null
    val summaryState = MutableStateFlow(AccountSummaryState(null))

    override fun handleIntent(uiIntent: AccountManageIntent) {
        when (uiIntent) {
            AccountManageIntent.Load -> launchTask {
                val response = authApi.getCredentials()
                val codeCreds = response.data.filterNotNull()
                    .filter { it.type == "code" }
                    .mapNotNull { it.thirdId }
                // Only "code" credentials with a thirdId count. None gives null and one gives its
                // id. Three ids a, b, c give "a 等3个".
                accountSummary = when {
                    codeCreds.isEmpty() -> null
                    codeCreds.size == 1 -> codeCreds.first()
                    else -> "${codeCreds.first()} 等${codeCreds.size}个"
                }
                summaryState.value = AccountSummaryState(accountSummary)
            }
        }
    }
}
