package com.selroria.login.login

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.UiIntent
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ktx.printer
import kotlinx.coroutines.flow.MutableStateFlow

/** What the login screen asks of its view model: reload the tenant config of the server address. */
sealed interface LoginIntent : UiIntent {
    object Refresh : LoginIntent
}

/** The scope the tenant config gives; null or blank when the config names none. */
data class TenantScopeState(val scope: String?)

class LoginViewModel(val repository: LoginRepository) : BaseViewModel<LoginIntent>() {

    /**
     * Holds a null scope until the first config load emits.
     */
    val scopeFlow = MutableStateFlow(TenantScopeState(null))

    var tenantCode: String = ""

    // Loads the tenant config and publishes its scope.
    override fun handleIntent(intent: LoginIntent) {
        launchWithLoading {
            tenantCode = AppConfig.baseUrl
            repository.loadTenantConfig().apply {
                // A null response is decoded as an empty JSON object.
                val tenantConfig = printer.decodeFromString(TenantConfig.serializer(), this ?: "{}")
                scopeFlow.emit(TenantScopeState(scope = tenantConfig.scope))
            }
        }
    }
}
