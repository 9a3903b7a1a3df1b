/*
 * Exercises SettingActivity, AboutActivity and both account-management screens under Robolectric
 * against a StubBackend. Most checks click a view, then inspect the intent or H5Param that the
 * click starts, or the dialog or toast that appears. nextStartedActivity removes each intent it
 * returns, so successive clicks in one test are checked in order, one intent each. dialogMessage
 * waits for the latest showing dialog and reads its standard message view. tearDown clears
 * UpdateState.appUpdateInfo, which the About test sets, before stopping the backend.
 */
package com.selroria.builder.main

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.network.TokenManager
import com.selroria.basic.router.H5Param
import com.selroria.builder.R
import com.selroria.builder.main.account.v1.AccountManageV1Activity
import com.selroria.builder.main.account.v2.AccountManageV2Activity
import com.selroria.builder.main.setting.AboutActivity
import com.selroria.builder.main.setting.SettingActivity
import com.selroria.login.update.AppUpdateInfo
import com.selroria.login.update.UpdateState
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings, About and the two account screens, against the stub. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    private val backend = StubBackend()

    @After
    fun tearDown() {
        UpdateState.appUpdateInfo = null
        backend.stop()
    }

    /**
     * setup() takes the screen through create, start and resume before the test clicks anything.
     */
    private fun <A : Activity> start(type: Class<A>): A = Robolectric.buildActivity(type).setup().get()

    private fun started(activity: Activity): Intent {
        var intent: Intent? = null
        // The intent is kept the moment it is seen, because nextStartedActivity would not return
        // it a second time.
        waitUntil("a started activity") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun webPage(activity: Activity): H5Param {
        val intent = started(activity)
        assertEquals("com.selroria.h5.H5Activity", intent.component?.className)
        return intent.getSerializableExtra("param") as H5Param
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun dialogMessage(): String {
        // Dialogs may open after a server call, so the test polls for one that is showing.
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun cacheSizeShownAndCleared() {
        val cache = backend.app.externalCacheDir!!
        // A 5000-byte file in the external cache gives a known size to display.
        cache.resolve("img.bin").writeBytes(ByteArray(5000))
        val activity = start(SettingActivity::class.java)
        // Formatter renders 5000 bytes as the screen should, so the expected text follows the
        // device locale instead of a fixed string.
        waitUntil("the cache size") { text(activity, R.id.cache_size_tv) == Formatter.formatFileSize(activity, 5000) }
        click(activity, R.id.clear_cache_cell)
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "清除成功" }
        // After clearing, the size label is empty rather than showing zero bytes.
        assertEquals("", text(activity, R.id.cache_size_tv))
        assertEquals(false, cache.resolve("img.bin").exists())
    }

    @Test
    fun passwordAndFeedbackOpenTheirPagesAndAboutItsScreen() {
        val activity = start(SettingActivity::class.java)
        click(activity, R.id.modify_password_cell)
        assertEquals(H5Param(AppConfig.baseOrigin + "/builder-h5/#/home/account/password/edit", "修改密码"), webPage(activity))
        click(activity, R.id.feedback_cell)
        assertEquals(H5Param(AppConfig.baseOrigin + "/builder-h5/#/home/common/feedback", "意见反馈"), webPage(activity))
        click(activity, R.id.about_cell)
        // About opens as a native activity, not as a web page.
        assertEquals(AboutActivity::class.java.name, started(activity).component?.className)
    }

    @Test
    fun accountManageOpensTheScreenOfTheLoginVersion() {
        val activity = start(SettingActivity::class.java)
        click(activity, R.id.account_manage_cell)
        // With the login version already held after startup, the V2 screen opens.
        assertEquals(AccountManageV2Activity::class.java.name, started(activity).component?.className)
        // Clearing the field that holds the login version makes the next tap ask the server again,
        // and the server now answers V1.
        AppConfig.accessToken = null
        backend.server.route("GET", "auth/v2/login-version") { "V1" }
        click(activity, R.id.account_manage_cell)
        assertEquals(AccountManageV1Activity::class.java.name, started(activity).component?.className)
    }

    @Test
    fun logoutAfterConfirmEndsTheSessionAndOpensLogin() {
        backend.login("zhangwei", "Zw@123456")
        val activity = start(SettingActivity::class.java)
        click(activity, R.id.logout_tv)
        assertEquals("确认退出当前账号？", dialogMessage())
        // button1 is the dialog's positive button, which confirms the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertEquals("com.selroria.login.login.LoginActivity", started(activity).component?.className)
        // After logout, the in-memory token is empty and no current user is set.
        assertEquals("", TokenManager.accessToken)
        assertNull(AppConfig.currentUser)
    }

    @Test
    fun logoutClearsTheStoredTokensThoughTheScreenEndsAtOnce() {
        val store = backend.app.dataStore
        runBlocking { store.putValue(PreferenceKeys.tokenKey, "t1"); store.putValue(PreferenceKeys.refreshTokenKey, "r1") }
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // logout is called directly, and the screen is destroyed straight away. Clearing the
        // stored tokens therefore must finish without the activity staying alive.
        AppConfig.logout()
        screen.pause().stop().destroy()
        waitUntil("the stored tokens cleared") {
            runBlocking { store.getFirstValue(PreferenceKeys.tokenKey) == null && store.getFirstValue(PreferenceKeys.refreshTokenKey) == null }
        }
    }

    @Test
    fun aFailingLogoutToasts() {
        backend.login("zhangwei", "Zw@123456")
        // The logout call fails with status 500, and the toast must show the server's message.
        backend.server.route("POST", "auth/v2/logout") { throw StubServer.Refusal(500, "登出失败，请稍候再试") }
        val activity = start(SettingActivity::class.java)
        click(activity, R.id.logout_tv)
        dialogMessage()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "登出失败，请稍候再试" }
        // On failure, no login screen is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aboutShowsVersionBadgeLinksAndFooter() {
        // A pending update makes About show the new-version badge.
        UpdateState.appUpdateInfo = AppUpdateInfo(version = "9.9.9")
        val activity = start(AboutActivity::class.java)
        assertEquals("版本号 1.0.0", text(activity, R.id.version_tv))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.has_new_tag).visibility)
        click(activity, R.id.user_agreement_tv)
        assertEquals(AppConfig.baseOrigin + "/builder-h5/#/home/common/agreement", webPage(activity).url)
        click(activity, R.id.privacy_policy_tv)
        assertEquals(AppConfig.baseOrigin + "/builder-h5/#/home/common/privacy", webPage(activity).url)
        assertEquals("ICP备案号：沪ICP备00000000号-00A", text(activity, R.id.icp_tv))
        click(activity, R.id.icp_tv)
        // The filing-number link passes its address as a plain string extra, not as an H5Param.
        assertEquals("https://beian.miit.gov.cn/", started(activity).getStringExtra("url"))
        assertEquals("Copyright © 2010-2025 示例集团版权所有", text(activity, R.id.copyright_tv))
        UpdateState.appUpdateInfo = null
        // A fresh About screen, built after the update info is cleared, shows no badge.
        assertEquals(View.GONE, start(AboutActivity::class.java).findViewById<View>(R.id.has_new_tag).visibility)
    }

    @Test
    fun accountV1CancelOpensItsDialog() {
        // The V1 screen needs no login and shows its cancel dialog straight away.
        val activity = start(AccountManageV1Activity::class.java)
        click(activity, R.id.cancel_account_cell)
        assertEquals("请联系企业管理员完成账号注销", dialogMessage())
    }

    @Test
    fun accountV2ShowsTheBoundPhoneAndTheCancelDialog() {
        // V2 loads the bound phone from the server, so it needs a logged-in token.
        backend.login("zhangwei", "Zw@123456")
        val activity = start(AccountManageV2Activity::class.java)
        waitUntil("the phone") { text(activity, R.id.value_tv) == "13800138001" }
        assertEquals("手机号", text(activity, R.id.type_tv))
        click(activity, R.id.cancel_account_cell)
        assertEquals("请联系企业管理员完成账号注销", dialogMessage())
    }
}
