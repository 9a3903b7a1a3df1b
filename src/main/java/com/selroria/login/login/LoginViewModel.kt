package com.selroria.login.login

import androidx.compose.runtime.q_2
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ktx.printJson
import intent.UiIntent
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel(val repository: LoginRepository) : BaseViewModel() {

    /**
     * Holds a null scope until the first config load emits.
     */
    val scopeFlow = MutableStateFlow(TenantScopeState(null))

    var tenantCode: String = ""

    // Loads the tenant config and publishes its scope.
    override fun handleIntent(uiIntent: UiIntent) {
        // Any intent that is not a LoginUiIntent throws here.
        uiIntent as LoginUiIntent
        launchWithLoading(onError = q_2(6, this)) {
            tenantCode = AppConfig.baseUrl
            repository.loadTenantConfig().apply {
                // A null response is decoded as an empty JSON object.
                val tenantConfig = printJson.decodeFromString(TenantConfig.serializer(), this ?: "{}")
                scopeFlow.emit(TenantScopeState(scope = tenantConfig.scope))
            }
        }
    }
}
