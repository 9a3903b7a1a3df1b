package com.selroria.login.login

import com.selroria.basic.data.AppConfig
import com.selroria.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screen's view model: the tenant config's scope of the server address. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val stub = LoginStub()

    @After
    fun close() = stub.close()

    @Test
    fun refreshPublishesTheScopeOfTheTenantConfigForTheAddress() {
        val viewModel = LoginViewModel(stub.repository)
        viewModel.dispatchIntent(LoginIntent.Refresh)
        waitUntil("the scope") { viewModel.scopeFlow.value.scope == "demo" }
        // The address it was loaded for; the screen reloads when the address differs.
        assertEquals(AppConfig.baseUrl, viewModel.tenantCode)
    }

    @Test
    fun aConfigWithoutScopeLeavesTheScopeUnknown() {
        stub.setTenantScope(null)
        val viewModel = LoginViewModel(stub.repository)
        viewModel.dispatchIntent(LoginIntent.Refresh)
        waitUntil("the load") { viewModel.tenantCode == AppConfig.baseUrl }
        waitUntil("the scope") { viewModel.scopeFlow.value == TenantScopeState(null) }
        assertNull(viewModel.scopeFlow.value.scope)
    }
}
