package com.selroria.builder.main

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.di.MainComponent
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.network.TokenManager
import com.selroria.builder.main.home.BuilderBaseApi
import com.selroria.common.api.EntAdminOrgApi
import com.selroria.common.api.EntAdminUserApi
import com.selroria.login.login.AccountCredentialParam
import com.selroria.login.login.LoginParam
import com.selroria.login.login.api.AuthApi
import com.selroria.stub.StubServer
import com.selroria.testing.settleDataStore
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking

/**
 * The stub server on 127.0.0.1 and the app's own network graph pointed at it, as the app builds it
 * (MainComponent: OkHttp with the base-URL and common-header interceptors, Retrofit, the APIs).
 */
class StubBackend {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server: StubServer = StubServer(0).start()
    private val component = MainComponent(ApplicationContextModule(app))

    val authApi: AuthApi get() = component.accountService.get() as AuthApi
    val orgApi: EntAdminOrgApi get() = component.orgService.get() as EntAdminOrgApi
    val baseApi: BuilderBaseApi get() = component.builderBaseService.get() as BuilderBaseApi
    val userApi: EntAdminUserApi get() = component.userService.get() as EntAdminUserApi

    init {
        AppConfig.baseUrl = server.baseUrl()
        AppConfig.tenantId = ""
        AppConfig.accessToken = null
        AppConfig.currentUser = null
        TokenManager.accessToken = ""
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    /** Logs in with the account's password, as the login screen does, and keeps the token. */
    fun login(account: String, password: String) = runBlocking {
        val result = authApi.login(LoginParam("demo", AccountCredentialParam(account, password))).data!!
        TokenManager.accessToken = result.token!!
    }

    fun stop() {
        settleDataStore()
        server.stop()
        TokenManager.accessToken = ""
        AppConfig.tenantId = ""
        AppConfig.accessToken = null
    }
}
