/*
 * Tests call JsBridge's methods directly, as a page does through window.nativeMethod, after taking
 * the bridge from the web view's registered JavaScript interfaces. setUp clears the data store and
 * starts an H5Activity. reset restores the token, user, tenant and base URL, which are global and
 * would otherwise leak into the next test. Results come back as JSON strings and are parsed,
 * started activities are read from the activity's shadow, and the update test runs a StubServer of
 * its own.
 */
package com.selroria.h5

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.core.edit
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.data.AppConfig
import com.selroria.basic.data.User
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.network.TokenManager
import com.selroria.basic.router.H5Param
import com.selroria.login.update.HideLoadingEvent
import com.selroria.login.update.UpdateState
import com.selroria.stub.StubServer
import com.selroria.testing.settleDataStore
import com.selroria.testing.waitUntil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The bridge called the way a page calls window.nativeMethod. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    private lateinit var activity: H5Activity
    private lateinit var bridge: JsBridge
    /**
     * Read once when the test instance is made, so reset can restore it after a test changes it.
     */
    private val baseUrl = AppConfig.baseUrl

    @Before
    fun start() {
        // Values stored by earlier tests are wiped, so the open and sync tests see only what they
        // write.
        runBlocking<Unit> { app.dataStore.edit { it.clear() } }
        activity = h5Controller(H5Param("https://h.example/page")).setup().get()
        bridge = activity.binding.webView.shadow.getJavascriptInterface("nativeMethod") as JsBridge
    }

    @After
    fun reset() {
        settleDataStore()
        TokenManager.refreshToken = ""
        AppConfig.currentUser = null
        AppConfig.tenantId = ""
        AppConfig.baseUrl = baseUrl
    }

    @Test
    fun deviceInfoGivesTheSystemBarsInDp() {
        val info = Json.parseToJsonElement(bridge.getDeviceInfo()).jsonObject
        assertEquals(setOf("statusBarHeight", "bottomSafeHeight"), info.keys)
        // When the decor view has no insets, both expected heights are 0.
        val insets = activity.window.decorView.rootWindowInsets?.let { WindowInsetsCompat.toWindowInsetsCompat(it) }
        val density = Resources.getSystem().displayMetrics.density
        val status = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val bottom = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // Pixels are turned into dp rounded half up: 63 px at density 2.625 is 24.0, plus 0.5 is
        // 24.5, which truncates to 24.
        assertEquals((status / density + 0.5f).toInt(), info["statusBarHeight"]!!.jsonPrimitive.int)
        assertEquals((bottom / density + 0.5f).toInt(), info["bottomSafeHeight"]!!.jsonPrimitive.int)
    }

    @Test
    fun userInfoGivesTheRefreshTokenAndTheUser() {
        // Robolectric takes the onShow call's javascript: URL for the page's own: the page shows again.
        activity.binding.webView.loadUrl("https://h.example/page")
        // The refresh token is set only after the page load, so it is read as it stands when
        // getUserInfo runs.
        TokenManager.refreshToken = "refresh-1"
        AppConfig.currentUser = User(realName = "张三", userId = "u1", mobile = "13800000000")
        val info = Json.parseToJsonElement(bridge.getUserInfo()).jsonObject
        assertEquals("refresh-1", info["refreshToken"]!!.jsonPrimitive.content)
        val user = info["user"]!!.jsonObject
        assertEquals("张三", user["realName"]!!.jsonPrimitive.content)
        assertEquals("u1", user["userId"]!!.jsonPrimitive.content)
        // Fields the user lacks are left out.
        assertTrue("email" !in user)

        AppConfig.currentUser = null
        // Without a user, only the refreshToken key is left.
        assertEquals(setOf("refreshToken"), Json.parseToJsonElement(bridge.getUserInfo()).jsonObject.keys)
    }

    @Test
    fun userInfoKeepsTheRefreshTokenFromPagesOfOtherSites() {
        TokenManager.refreshToken = "refresh-1"
        fun refreshToken() = Json.parseToJsonElement(bridge.getUserInfo()).jsonObject["refreshToken"]!!.jsonPrimitive.content
        // A page on another site gets an empty refresh token.
        activity.binding.webView.loadUrl("https://other.example/page")
        assertEquals("", refreshToken())
        // Once the base URL shares the page's scheme, host and port, the page gets the real token.
        AppConfig.baseUrl = "http://127.0.0.1:8123/service"
        activity.binding.webView.loadUrl("http://127.0.0.1:8123/builder-h5/#/home")
        assertEquals("refresh-1", refreshToken())
    }

    @Test
    fun urlInfoGivesTheServerAddressWithoutTrailingSlashesAndItsOrigin() {
        AppConfig.baseUrl = "http://127.0.0.1:8123/service//"
        val info = Json.parseToJsonElement(bridge.getUrlInfo()).jsonObject
        // Trailing slashes are stripped, and h5Url keeps only the scheme, host and port.
        assertEquals("http://127.0.0.1:8123/service", info["baseUrl"]!!.jsonPrimitive.content)
        assertEquals("http://127.0.0.1:8123", info["h5Url"]!!.jsonPrimitive.content)
    }

    @Test
    fun exitClosesThePage() {
        bridge.exit()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openShowsTheUrlInANewPageWithTheChosenProject() {
        // The stored resId is read by open into the new page's H5Param.
        runBlocking { app.dataStore.putValue(PreferenceKeys.resIdKey, "proj-3") }
        bridge.open("https://h.example/builder-h5/#/detail")
        var started: android.content.Intent? = null
        // open starts the page asynchronously, since it reads the data store first, so the test
        // polls for it.
        waitUntil("the new page") {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(H5Activity::class.java.name, started!!.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(H5Param("https://h.example/builder-h5/#/detail", resId = "proj-3"), started!!.getSerializableExtra("param"))
    }

    @Test
    fun openThirdShowsTheUrlInTheThirdPartyPage() {
        bridge.openThird("https://third.example/x?y=1")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThirdH5Activity::class.java.name, started.component?.className)
        assertEquals("https://third.example/x?y=1", started.getStringExtra("url"))
    }

    @Test
    fun backToLoginToastsThenOpensLogin() {
        bridge.backToLogin("登录已过期")
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast())
        // backToLogin shows the message as a toast and then starts the login activity.
        assertEquals("com.selroria.login.login.LoginActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun checkAppUpdateEndsQuietlyWhenCurrentAndOffersANewerReleaseUpToTheInstaller() {
        // Port 0 lets the stub take any free port.
        val stub = StubServer(0).start()
        try {
            AppConfig.baseUrl = stub.baseUrl()
            // The test edits these seed objects in place and expects the stub's answers to follow
            // the edits.
            val releases = stub.seed.getAsJsonArray("appVersions").map { it.asJsonObject }
                .filter { it["id"].asString in setOf("rel-cloud-1.1.0", "rel-cloud-1.2.0") }
            // The last release's real publish time is kept so the offer can be brought back later.
            val published = releases.last()["publishTime"]
            // Nothing newer than this app is published yet.
            releases.forEach { it.addProperty("publishTime", "2999-01-01T00:00:00+08:00") }
            val events = CopyOnWriteArrayList<BaseUiEvent>()
            activity.lifecycleScope.launch { activity.viewModel.sharedFlow.collect { events += it } }
            bridge.checkAppUpdate()
            // HideLoadingEvent marks the end of the check; with nothing newer, no alert is shown
            // and the page stays open.
            waitUntil("the check's end") { HideLoadingEvent in events }
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is AlertDialog })
            assertFalse(activity.isFinishing)

            // Restoring the real publish time makes that release newer than the app, so the offer
            // titled v1.2.0 appears.
            releases.last().add("publishTime", published)
            bridge.checkAppUpdate()
            waitUntil("the offer") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "检测到新版本 v1.2.0" } }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            var install: Intent? = null
            // Confirming starts an ACTION_VIEW intent with the package-archive type, which hands
            // the download to the installer.
            waitUntil("the installer") { shadowOf(activity).nextStartedActivity?.also { install = it } != null }
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install!!.type)
        } finally {
            stub.stop()
            // The update info is global and is cleared so later tests do not see this offer.
            UpdateState.appUpdateInfo = null
        }
    }

    @Test
    fun syncResIdStoresTheProject() {
        // AppConfig.tenantId follows the stored value through the main screen's collector.
        bridge.syncResId("proj-9")
        // The bridge stores the value asynchronously, so the test polls the data store until it
        // matches.
        waitUntil("the stored project") {
            runBlocking { app.dataStore.getFirstValue(PreferenceKeys.resIdKey) } == "proj-9"
        }
    }
}
