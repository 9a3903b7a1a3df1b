package com.selroria.builder.main.account.v2

import com.selroria.basic.base.BaseViewModel
import com.selroria.login.login.api.AuthApi
import kotlinx.coroutines.flow.MutableStateFlow

class AccountManageV2ViewModel(
    private val authApi: AuthApi,
) : BaseViewModel<AccountManageIntent>() {

    private var accountSummary: String? = null
    val summaryState = MutableStateFlow(AccountState(null))

    override fun handleIntent(uiIntent: AccountManageIntent) {
        when (uiIntent) {
            AccountManageIntent.Load -> launchWithLoading {
                val response = authApi.getCredentials()
                val codeCreds = response.data.orEmpty()
                    .filter { it.type == "code" }
                    .mapNotNull { it.thirdAccountId }
                // Only "code" credentials with a third-party account id (the phone) count. None
                // gives null and one gives its id. Three ids a, b, c give "a 等3个".
                accountSummary = when {
                    codeCreds.isEmpty() -> null
                    codeCreds.size == 1 -> codeCreds.first()
                    else -> "${codeCreds.first()} 等${codeCreds.size}个"
                }
                summaryState.value = AccountState(accountSummary)
            }
        }
    }
}
