/*
 * Tests AccountManageV2ViewModel on its own, built from a logged-in StubBackend's AuthApi, with
 * the credential endpoint rerouted per test. setUp collects sharedFlow into events on an
 * Unconfined scope, so one-off UI events are caught as they are emitted. tearDown cancels that
 * collection before the backend stops. load resets summaryState to a dash, dispatches Load, and
 * then waits for the mobile to change or an event to arrive.
 */
package com.selroria.builder.main.account

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.ToastMessage
import com.selroria.builder.main.StubBackend
import com.selroria.builder.main.account.v2.AccountManageIntent
import com.selroria.builder.main.account.v2.AccountManageV2ViewModel
import com.selroria.builder.main.account.v2.AccountState
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountManageV2ViewModelTest {
    private lateinit var backend: StubBackend
    private lateinit var viewModel: AccountManageV2ViewModel
    /**
     * The collector may add events from another thread while the test reads the list, so a
     * copy-on-write list is used.
     */
    private val events = java.util.concurrent.CopyOnWriteArrayList<BaseUiEvent>()
    /**
     * Unconfined starts the collector at once in the caller's thread, so it is already subscribed
     * before any event is emitted.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        backend = StubBackend()
        backend.login("zhangwei", "Zw@123456")
        viewModel = AccountManageV2ViewModel(backend.authApi)
        scope.launch { viewModel.sharedFlow.collect { events += it } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    private fun credential(type: String, account: String?) = JsonObject().apply {
        addProperty("type", type)
        addProperty("thirdAccountId", account)
    }

    private fun load(): AccountState {
        // The dash marks not yet loaded. A load that neither replaces it nor emits an event would
        // leave the wait to time out.
        viewModel.summaryState.value = AccountState("-")
        viewModel.dispatchIntent(AccountManageIntent.Load)
        waitUntil("the credentials") { viewModel.summaryState.value.mobile != "-" || events.isNotEmpty() }
        return viewModel.summaryState.value
    }

    @Test
    fun onlyAPhoneCodeCredentialCountsAsTheBoundPhone() {
        // The seed user has a WeChat credential and a phone code credential.
        assertEquals(AccountState("13800138001"), load())

        backend.server.route("GET", "auth/v2/account/credential") {
            // A WeChat credential alone is not a phone, so the mobile becomes null.
            JsonArray().apply { add(credential("WECHAT", "wx-7f3a91c2")) }
        }
        assertEquals(AccountState(null), load())
    }

    @Test
    fun severalPhonesShowTheFirstAndTheCount() {
        backend.server.route("GET", "auth/v2/account/credential") {
            JsonArray().apply {
                add(credential("code", "13800138001"))
                add(credential("code", "13900139002"))
            }
        }
        // Two phone-code credentials show the first number followed by a count of two.
        assertEquals(AccountState("13800138001 等2个"), load())
    }

    @Test
    fun aFailingLoadToastsAndKeepsTheCell() {
        backend.server.route("GET", "auth/v2/account/credential") { throw StubServer.Refusal(500, "凭证服务暂不可用") }
        load()
        waitUntil("the toast") { events.isNotEmpty() }
        assertEquals(listOf<BaseUiEvent>(ToastMessage("凭证服务暂不可用")), events)
        // After the failure, the state keeps its dash, and the toast is the only event.
        assertEquals(AccountState("-"), viewModel.summaryState.value)
    }
}
