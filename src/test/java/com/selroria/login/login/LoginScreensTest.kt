/*
 * Runs LoginActivity under Robolectric on the app's own data store and the stub server. The tests
 * click real views and wait for fragments, dialogs, toasts, started activities and stored
 * preferences. The store is cleared at construction, so every test starts with no saved login type
 * or username. stored reads the store from a separate thread. Helpers start the activity, wait for
 * a fragment's view, take the next started Intent, and type a phone with the stub's SMS code.
 * Tests then check which activity opens and what was saved.
 */
package com.selroria.login.login

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.router.H5Param
import com.selroria.basic.ui.PasswordEditText
import com.selroria.login.R
import com.selroria.login.login.account.AccountLoginFragment
import com.selroria.login.login.captcha.BindAccountDialogFragment
import com.selroria.login.login.captcha.CaptchaLoginFragment
import com.selroria.login.login.captcha.SwitchTenantDialogFragment
import com.selroria.testing.waitUntil
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The login screen on the app's own graph against the stub server: tabs, links and both logins. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val stub = LoginStub()
    private val store = stub.app.dataStore

    init {
        // Done before any activity starts, so a login type or username saved by an earlier test
        // cannot choose the tab or prefill fields.
        runBlocking { store.edit { it.clear() } }
    }

    @After
    fun close() = stub.close()

    /**
     * A stored value, read off the main thread while the main looper runs: the screens store from
     * main-thread coroutines, so blocking the main thread on the store could wait for ever.
     */
    private fun <T> stored(key: Preferences.Key<T>): T? {
        // A fresh object marks that no answer has arrived yet, because null is itself a possible
        // stored value.
        val none = Any()
        val result = AtomicReference<Any?>(none)
        Thread { result.set(runBlocking { store.getFirstValue(key) }) }.start()
        waitUntil("the stored ${key.name}") { result.get() !== none }
        @Suppress("UNCHECKED_CAST")
        return result.get() as T?
    }

    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun next(activity: LoginActivity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so successive calls yield successive
        // starts. Waiting covers starts made from coroutines.
        waitUntil("a started activity") { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * Reified so the type check happens at runtime. A fragment counts only once its view exists.
     */
    private inline fun <reified F> shown(activity: LoginActivity) =
        waitUntil("${F::class.simpleName}") { activity.supportFragmentManager.fragments.any { it is F && it.view != null } }

    private fun smsCode(activity: LoginActivity, phone: String) {
        activity.findViewById<TextView>(R.id.phone_edt).text = phone
        activity.findViewById<View>(R.id.fetch_captcha_tv).performClick()
        // The toast confirms that the stub issued a code, which is then typed into the captcha
        // field's inner EditText.
        waitUntil("the code toast") { ShadowToast.getTextOfLatestToast() == "验证码发送成功，请注意查收" }
        activity.findViewById<CaptchaEditText>(R.id.captcha_edt).editText.setText(stub.smsCode(phone))
    }

    @Test
    fun smsTabByDefaultWithItsTipAndTheAccountTabIsKept() {
        val activity = start()
        shown<CaptchaLoginFragment>(activity)
        val tip = activity.findViewById<TextView>(R.id.hint_tv)
        assertEquals("收不到验证码？", tip.text.toString())
        tip.performClick()
        // The tip opens a dialog whose message view must show this exact text.
        waitUntil("the tip dialog") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == "请注意手机号码是否正确，手机是否有拦截或者账号已过期" } }
        val smsTab = activity.findViewById<TextView>(R.id.captcha_login_tv)
        val accountTab = activity.findViewById<TextView>(R.id.account_login_tv)
        // The selected tab is the larger one.
        assertTrue(smsTab.textSize > accountTab.textSize)
        accountTab.performClick()
        shown<AccountLoginFragment>(activity)
        assertTrue(accountTab.textSize > smsTab.textSize)
        // The tab choice is saved as ACCOUNT in the store, polled through stored until it appears.
        waitUntil("the saved tab") { stored(PreferenceKeys.loginTypeKey) == "ACCOUNT" }
        // The tenant config gives a scope, so the scope field stays hidden.
        waitUntil("the scope row hidden") { activity.findViewById<View>(R.id.scope_group).visibility == View.GONE }
        assertFalse(activity.findViewById<View>(R.id.login_btn).isEnabled)
    }

    @Test
    fun registerOpensItsPageAndTheAddressRowTheAddressScreen() {
        val activity = start()
        activity.findViewById<View>(R.id.register_tv).performClick()
        // Register starts H5Activity with an H5Param under the extra param, whose title is
        // checked. The address row starts AddressManageActivity.
        val page = next(activity)
        assertEquals("com.selroria.h5.H5Activity", page.component!!.className)
        assertEquals("注册", (page.getSerializableExtra("param") as H5Param).title)
        activity.findViewById<View>(R.id.address_tv).performClick()
        assertEquals("com.selroria.login.login.address.AddressManageActivity", next(activity).component!!.className)
    }

    @Test
    fun theCodeCountsDownAndOneTenantOpensMain() {
        val activity = start()
        shown<CaptchaLoginFragment>(activity)
        smsCode(activity, "13900139002")
        val fetch = activity.findViewById<TextView>(R.id.fetch_captcha_tv)
        // Either value is accepted because a tick may pass before the check. The fetch view stays
        // unclickable while it counts.
        waitUntil("the countdown") { fetch.text == "89s" || fetch.text == "88s" }
        assertFalse(fetch.isClickable)
        waitUntil("the login button") { activity.findViewById<View>(R.id.login_btn).isEnabled }
        activity.findViewById<View>(R.id.login_btn).performClick()
        assertEquals("com.selroria.builder.main.MainActivity", next(activity).component!!.className)
        waitUntil("the username") { stored(PreferenceKeys.usernameKey) == "13900139002" }
    }

    @Test
    fun noTenantOpensTheBindDialogWithTheKnownScope() {
        val activity = start()
        shown<CaptchaLoginFragment>(activity)
        smsCode(activity, "13500135000")
        activity.findViewById<View>(R.id.login_btn).performClick()
        shown<BindAccountDialogFragment>(activity)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BindAccountDialogFragment>().single().requireView()
        // The scope row stays hidden because a scope is already known. Confirm enables only once
        // both account and password are filled.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.scope_group).visibility)
        assertFalse(dialog.findViewById<View>(R.id.confirm_btn).isEnabled)
        dialog.findViewById<TextView>(R.id.account_edt).text = "chenjie"
        assertFalse(dialog.findViewById<View>(R.id.confirm_btn).isEnabled)
        dialog.findViewById<PasswordEditText>(R.id.password_edt).getEditText().setText("Cj@123456")
        assertTrue(dialog.findViewById<View>(R.id.confirm_btn).isEnabled)
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        assertEquals("com.selroria.builder.main.MainActivity", next(activity).component!!.className)
    }

    @Test
    fun theImageCaptchaDialogNeedsItsText() {
        val activity = start()
        shown<CaptchaLoginFragment>(activity)
        // Three failed logins from this client make the server ask for the image captcha.
        repeat(3) {
            // Each wrong login throws, and runCatching swallows it. These calls go straight
            // through the repository on the test thread, not through the screen.
            runCatching { runBlocking { stub.repository.loginQuietly(LoginParam("demo", AccountCredentialParam("lina", "x"))) } }
        }
        activity.findViewById<TextView>(R.id.phone_edt).text = "13900139002"
        activity.findViewById<View>(R.id.fetch_captcha_tv).performClick()
        // The login screen's update check may show its own dialog too: take the captcha one.
        fun captchaDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "请输入图片验证码"
        }
        waitUntil("the captcha dialog") { captchaDialog() != null }
        val dialog = captchaDialog()!!
        // The keyboard comes up for the captcha's text and stays up.
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        waitUntil("the keyboard") { keyboard.isSoftInputVisible }
        // Confirming with empty text must toast and leave the dialog showing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "请输入验证码" }
        assertTrue(dialog.isShowing)
    }

    @Test
    fun accountTabPrefillsTogglesThePasswordAndPicksATenant() {
        runBlocking {
            // Saving ACCOUNT and a username before start makes the activity open the account tab
            // with the account prefilled.
            store.putValue(PreferenceKeys.loginTypeKey, "ACCOUNT")
            store.putValue(PreferenceKeys.usernameKey, "zhangwei")
        }
        val activity = start()
        shown<AccountLoginFragment>(activity)
        waitUntil("the account") { activity.findViewById<TextView>(R.id.account_edt).text.toString() == "zhangwei" }
        val password = activity.findViewById<PasswordEditText>(R.id.password_edt)
        val masked = password.getEditText().inputType
        // Clicking the eye changes the EditText's inputType, which toggles the masking.
        password.findViewById<View>(com.selroria.basic.R.id.eye_iv).performClick()
        assertTrue(masked != password.getEditText().inputType)
        password.getEditText().setText("Zw@123456")
        waitUntil("the login button") { activity.findViewById<View>(R.id.login_btn).isEnabled }
        activity.findViewById<View>(R.id.login_btn).performClick()
        // The tenant picker is shown from the account fragment, so it is looked up in that
        // fragment's childFragmentManager.
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<AccountLoginFragment>().single().childFragmentManager
        waitUntil("the tenant picker") { fragments.fragments.any { it is SwitchTenantDialogFragment && it.view != null } }
        val list = fragments.fragments.filterIsInstance<SwitchTenantDialogFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_content)
        // Measuring and laying out at 1000 by 2000 lets the RecyclerView create its rows so they
        // can be counted and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        waitUntil("the tenant rows") { list.childCount == 3 }
        assertEquals("张伟（zhangwei@demo）", list.getChildAt(0).findViewById<TextView>(R.id.tv_user_name).text.toString())
        // Clicking the first tenant must open MainActivity and save its scope, demo.
        list.getChildAt(0).performClick()
        assertEquals("com.selroria.builder.main.MainActivity", next(activity).component!!.className)
        waitUntil("the scope") { stored(PreferenceKeys.scopeKey) == "demo" }
    }
}
