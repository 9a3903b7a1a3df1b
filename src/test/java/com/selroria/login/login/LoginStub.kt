package com.selroria.login.login

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.di.MainComponent
import com.google.gson.JsonObject
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.LoadingCommand
import com.selroria.basic.data.AppConfig
import com.selroria.basic.network.TokenManager
import com.selroria.common.api.EntAdminUserApi
import com.selroria.login.login.api.AuthApi
import com.selroria.stub.StubServer
import com.selroria.testing.settleDataStore
import com.selroria.testing.waitUntil
import dagger.hilt.internal.GeneratedComponentManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.ActivityTracker

/**
 * The stub server with the app's own network stack pointed at it (the Application's component, so
 * the requests carry the app's interceptors), a LoginRepository over it, an empty DataStore of the
 * test's own for the view models, and the SMS codes the stub prints instead of sending them.
 */
class LoginStub : AutoCloseable {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server: StubServer = StubServer(0).start()
    private val component =
        (app as GeneratedComponentManager<*>).generatedComponent() as MainComponent
    val repository = LoginRepository(
        component.accountService.get() as AuthApi,
        component.userService.get() as EntAdminUserApi,
    )
    private val printed = ByteArrayOutputStream()
    private val out: PrintStream = System.out
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(scope = storeScope) {
        File.createTempFile("login-test", ".preferences_pb").also { it.delete() }
    }

    init {
        AppConfig.baseUrl = server.baseUrl()
        AppConfig.tenantId = ""
        TokenManager.accessToken = ""
        TokenManager.refreshToken = ""
        // Activities an earlier test left behind stay in the tracker; the repository would store
        // tokens through them on a main looper this test does not run to the end.
        while (true) ActivityTracker.onActivityDestroyed(ActivityTracker.currentActivity() ?: break)
        // The stub prints each SMS code; keep a copy while still printing.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                synchronized(printed) { printed.write(b) }
                out.write(b)
            }
        }, true))
    }

    /** The last SMS code the stub printed for the phone. */
    fun smsCode(phone: String): String {
        val text = synchronized(printed) { printed.toString(Charsets.UTF_8.name()) }
        return Regex("SMS code for $phone: (\\d+)").findAll(text).last().groupValues[1]
    }

    /** A field of the seed: the login version, a tenant config, a record of a table. */
    fun setLoginVersion(version: String) = server.seed.addProperty("loginVersion", version)

    fun setTenantScope(scope: String?) =
        server.seed.getAsJsonObject("tenantConfigs").getAsJsonObject("BASE_TENANT_CONFIG").addProperty("scope", scope)

    fun record(table: String, id: String): JsonObject =
        server.seed.getAsJsonArray(table).map { it.asJsonObject }.single { it.get("id").asString == id }

    /** The text of an image captcha the stub handed out, read from the stub's own memory. */
    fun captchaText(captchaCode: String): String {
        val routes = StubServer::class.java.getDeclaredField("routes").apply { isAccessible = true }
            .get(server) as Map<*, *>
        val handler = routes["GET auth/captcha/img"]!!
        val endpoints = handler.javaClass.declaredFields.first().apply { isAccessible = true }.get(handler)
        val captchas = endpoints.javaClass.getDeclaredField("captchas").apply { isAccessible = true }
            .get(endpoints) as Map<*, *>
        val captcha = captchas[captchaCode]!!
        return captcha.javaClass.getDeclaredField("text").apply { isAccessible = true }.get(captcha) as String
    }

    /** Records every event the view model tells its screen, loading commands aside. */
    fun events(viewModel: BaseViewModel<*>): MutableList<BaseUiEvent> {
        val events = CopyOnWriteArrayList<BaseUiEvent>()
        scope.launch { viewModel.sharedFlow.collect { if (it !is LoadingCommand) events += it } }
        return events
    }

    override fun close() {
        settleDataStore()
        scope.cancel()
        storeScope.cancel()
        System.setOut(out)
        server.stop()
    }
}

/** Waits until an event of the type has arrived, and returns the first one. */
inline fun <reified T> MutableList<BaseUiEvent>.await(): T {
    waitUntil("a ${T::class.simpleName}") { any { it is T } }
    return filterIsInstance<T>().first()
}
