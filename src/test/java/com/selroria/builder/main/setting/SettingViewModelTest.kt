/*
 * Tests SettingViewModel against a StubBackend on which a user is logged in during setUp, and
 * collect every UI event from sharedFlow into a list. Assertions go through shown, which drops
 * LoadingCommand events, and awaitShown, which polls until one other event has arrived. The cache
 * tests build a temporary folder holding 3500 bytes. The account-manage tests rely on
 * AppConfig.accessToken holding the login version once it has been looked up. The logout tests
 * check the session on the server as well as TokenManager and AppConfig.
 */
package com.selroria.builder.main.setting

import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.LoadingCommand
import com.selroria.basic.base.ToastMessage
import com.selroria.basic.data.AppConfig
import com.selroria.basic.data.User
import com.selroria.basic.network.TokenManager
import com.selroria.builder.main.StubBackend
import com.selroria.login.login.LoginRepository
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: StubBackend
    private lateinit var viewModel: SettingViewModel
    /**
     * A copy-on-write list because the collector appends while the test thread reads and clears
     * it.
     */
    private val events = CopyOnWriteArrayList<BaseUiEvent>()
    /**
     * An Unconfined coroutine starts running inside launch, so the collector is subscribed before
     * setUp returns and no event dispatched by a test is missed.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun setUp() {
        backend = StubBackend()
        backend.login("zhangwei", "Zw@123456")
        viewModel = SettingViewModel(backend.authApi, LoginRepository(backend.authApi, backend.userApi))
        scope.launch { viewModel.sharedFlow.collect { events += it } }
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops the collector so it does not outlive the test.
        scope.cancel()
        backend.stop()
    }

    /** The events of the view model but the loading dialog's. */
    private fun shown() = events.filter { it !is LoadingCommand }

    private fun awaitShown(what: String): List<BaseUiEvent> {
        // Returns as soon as one shown event has arrived; later events are not awaited, so list
        // equality checks only what came by then.
        waitUntil(what) { shown().isNotEmpty() }
        return shown()
    }

    /**
     * Files of 1000 and 2500 bytes, one of them inside a subfolder, add up to 3500, so the
     * expected size proves that the count descends into img.
     */
    private fun cacheFolder(): File = folder.newFolder("cache").apply {
        resolve("a.bin").writeBytes(ByteArray(1000))
        resolve("img").mkdirs()
        resolve("img/b.bin").writeBytes(ByteArray(2500))
    }

    @Test
    fun cacheSizeCountsEveryFileInTheFolder() {
        viewModel.dispatchIntent(LoadCacheSize(cacheFolder()))
        waitUntil("the size") { viewModel.cacheSizeFlow.value != null }
        assertEquals(CacheSize(3500), viewModel.cacheSizeFlow.value)

        // Reset to null so the wait below sees the new result and not the 3500 already there.
        viewModel.cacheSizeFlow.value = null
        // A null folder gives a size of 0.
        viewModel.dispatchIntent(LoadCacheSize(null))
        waitUntil("the size") { viewModel.cacheSizeFlow.value != null }
        assertEquals(CacheSize(0), viewModel.cacheSizeFlow.value)
    }

    @Test
    fun clearingDeletesTheCacheAndToasts() {
        val cache = cacheFolder()
        viewModel.dispatchIntent(LoadCacheSize(cache))
        waitUntil("the size") { viewModel.cacheSizeFlow.value == CacheSize(3500) }

        viewModel.dispatchIntent(ClearCacheIntent(cache))
        assertEquals(listOf<BaseUiEvent>(ToastMessage("清除成功")), awaitShown("the toast"))
        assertEquals(CacheSize(0), viewModel.cacheSizeFlow.value)
        assertFalse(cache.resolve("img/b.bin").exists())
    }

    @Test
    fun accountManageOpensV2ForTheServersV2() {
        viewModel.dispatchIntent(AccountManageRoute.INSTANCE)
        assertEquals(listOf<BaseUiEvent>(Route("/main/account/AccountManageV2Activity")), awaitShown("the route"))
        // The looked-up version is kept in AppConfig.accessToken.
        assertEquals("V2", AppConfig.accessToken)
    }

    @Test
    fun accountManageOpensV1ForV1AndForAServerWithoutVersion() {
        backend.server.route("GET", "auth/v2/login-version") { "V1" }
        viewModel.dispatchIntent(AccountManageRoute.INSTANCE)
        assertEquals(listOf<BaseUiEvent>(Route("/main/account/AccountManageV1Activity")), awaitShown("the route"))

        // The version is looked up once per session; a server without the endpoint counts as V1.
        AppConfig.accessToken = null
        events.clear()
        // The endpoint now answers with status 404, and the view model still routes to the V1
        // screen.
        backend.server.route("GET", "auth/v2/login-version") { throw StubServer.Refusal(404, "no such endpoint", 404) }
        viewModel.dispatchIntent(AccountManageRoute.INSTANCE)
        assertEquals(listOf<BaseUiEvent>(Route("/main/account/AccountManageV1Activity")), awaitShown("the route"))
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndHere() {
        AppConfig.currentUser = User(username = "zhangwei@demo")
        // The token is kept so the same, now revoked, token can be replayed after the logout.
        val token = TokenManager.accessToken
        viewModel.dispatchIntent(LogoutIntent)
        assertEquals(listOf<BaseUiEvent>(LogoutEvent), awaitShown("the logout"))
        assertNull(AppConfig.currentUser)
        // A successful logout sets the token to the empty string and the current user to null.
        assertEquals("", TokenManager.accessToken)

        // The old token no longer works on the server.
        TokenManager.accessToken = token
        events.clear()
        viewModel.dispatchIntent(LogoutIntent)
        val shown = awaitShown("the refusal")
        assertEquals(1, shown.size)
        assert(shown[0] is ToastMessage) { "expected a toast, got $shown" }
    }

    @Test
    fun aFailingLogoutToastsAndKeepsTheSession() {
        backend.server.route("POST", "auth/v2/logout") { throw StubServer.Refusal(500, "登出失败，请稍候再试") }
        AppConfig.currentUser = User(username = "zhangwei@demo")
        val token = TokenManager.accessToken
        viewModel.dispatchIntent(LogoutIntent)
        assertEquals(listOf<BaseUiEvent>(ToastMessage("登出失败，请稍候再试")), awaitShown("the toast"))
        // A refused logout leaves both the token and the user as they were.
        assertEquals(token, TokenManager.accessToken)
        assertEquals("zhangwei@demo", AppConfig.currentUser?.username)
    }

    @Test
    fun anUnreachableServerOnLogoutToasts() {
        // With the stub stopped the connection fails, and the view model toasts its no-network
        // text.
        backend.server.stop()
        viewModel.dispatchIntent(LogoutIntent)
        assertEquals(listOf<BaseUiEvent>(ToastMessage("网络连接不可用")), awaitShown("the toast"))
    }
}
