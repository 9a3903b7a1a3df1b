/*
 * Drives AccountLoginViewModel by intents against a LoginStub's repository and data store. It then
 * waits on the view model's UI state, its captcha state and the events the stub collects from it.
 * The login helper types the credentials and waits for the button to enable before clicking, so a
 * click never lands while the button's rule still rejects the input. Outcomes are checked by
 * awaiting effects such as CloseDialogEffect, TenantListEffect or EditPasswordEffect, and by
 * reading username and scope back from the data store. Tests that never call setLoginVersion run
 * the V2 path.
 */
package com.selroria.login.login

import com.selroria.basic.base.ToastMessage
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.network.TokenManager
import com.selroria.login.login.account.AccountLoginViewModel
import com.selroria.login.login.account.AccountNeedCaptchaState
import com.selroria.login.login.account.CheckAccountIntent
import com.selroria.login.login.account.CloseDialogEffect
import com.selroria.login.login.account.EditPasswordEffect
import com.selroria.login.login.account.EditTextChangedIntent
import com.selroria.login.login.account.ImgCaptchaSuccessEffect
import com.selroria.login.login.account.LoginClickIntent
import com.selroria.login.login.account.SwitchTenantIntent
import com.selroria.login.login.account.TenantListEffect
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account tab: the login button's rule, V1 login, the quiet V2 login and its branches. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginViewModelTest {
    private val stub = LoginStub()
    private val viewModel = AccountLoginViewModel(stub.repository, stub.dataStore)
    /**
     * Built after the view model so the stub can gather its events. Tests read this collection
     * with any, count and await.
     */
    private val events = stub.events(viewModel)

    /**
     * Each test instance builds its own stub and view model, and this releases the stub
     * afterwards.
     */
    @After
    fun close() = stub.close()

    private fun awaitToast(text: String) =
        waitUntil("the toast $text") { events.any { it is ToastMessage && it.message == text } }

    /**
     * Scope defaults to demo, the value the stored-scope assertions expect after a successful
     * login.
     */
    private fun login(account: String, password: String, scope: String = "demo") {
        viewModel.dispatchIntent(EditTextChangedIntent(account = account, scope = scope, password = password))
        waitUntil("the login button") { viewModel.uiStateFlow.value.enabled }
        viewModel.dispatchIntent(LoginClickIntent)
    }

    /**
     * Blocks the test thread until the data store gives back the value the login saved under the
     * key.
     */
    private fun stored(key: androidx.datastore.preferences.core.Preferences.Key<String>) =
        runBlocking { stub.dataStore.getFirstValue(key) }

    @Test
    fun theButtonNeedsEveryShownField() {
        // The captcha check settles whether a verification code is one of the shown fields. With
        // it settled as not needed, clearing the scope alone must disable the button.
        viewModel.dispatchIntent(CheckAccountIntent)
        waitUntil("the captcha check") { viewModel.captchaFlow.value == AccountNeedCaptchaState(false) }
        viewModel.dispatchIntent(EditTextChangedIntent(account = "lina", password = "x"))
        viewModel.dispatchIntent(EditTextChangedIntent(scope = ""))
        // Waiting for the empty scope makes sure the edits have landed before the button is
        // checked.
        waitUntil("the inputs") { viewModel.scope == "" }
        assertFalse(viewModel.uiStateFlow.value.enabled)
        viewModel.dispatchIntent(EditTextChangedIntent(scope = "demo"))
        waitUntil("the button") { viewModel.uiStateFlow.value.enabled }
    }

    @Test
    fun v1LogsInAndStoresUsernameAndScope() {
        // V1 is set before typing, so this login stores username and scope and closes without any
        // tenant step.
        stub.setLoginVersion("V1")
        login("lina", "Ln@123456")
        events.await<CloseDialogEffect>()
        assertTrue(TokenManager.accessToken.isNotEmpty())
        assertEquals("lina", stored(PreferenceKeys.usernameKey))
        assertEquals("demo", stored(PreferenceKeys.scopeKey))
        assertFalse(events.any { it is TenantListEffect })
    }

    @Test
    fun v2WithOneTenantSwitchesStraightIn() {
        login("lina", "Ln@123456")
        events.await<CloseDialogEffect>()
        assertEquals("lina", stored(PreferenceKeys.usernameKey))
        assertEquals("demo", stored(PreferenceKeys.scopeKey))
    }

    @Test
    fun v2WithSeveralTenantsOpensThePickerAndADisabledTenantToastsItsStatus() {
        // This account has three tenants in the stub, so instead of closing, the view model emits
        // the picker with all three.
        login("zhangwei", "Zw@123456")
        val tenants = events.await<TenantListEffect>().tenants
        assertEquals(3, tenants.size)
        // Choosing the disabled tenant only toasts and closes nothing. Picking another tenant
        // afterwards completes the login, so a failed switch leaves the picker usable.
        viewModel.dispatchIntent(SwitchTenantIntent(tenants.single { it.userId == "tu-1003-zhangwei" }))
        awaitToast("当前企业下账号已被冻结，请联系管理员")
        assertFalse(events.any { it is CloseDialogEffect })
        viewModel.dispatchIntent(SwitchTenantIntent(tenants.single { it.userId == "tu-1002-zhangwei" }))
        events.await<CloseDialogEffect>()
        assertEquals("zhangwei", stored(PreferenceKeys.usernameKey))
    }

    @Test
    fun v2WithNoTenantToasts() {
        // Chen Jie's only tenant membership goes to nobody.
        stub.record("memberships", "tu-1002-chenjie").addProperty("user", "usr-nobody")
        // With its only membership moved to another user, this account has zero tenants. After the
        // toast, neither a close nor a picker may follow.
        login("chenjie", "Cj@123456")
        awaitToast("未匹配到可用企业")
        assertFalse(events.any { it is CloseDialogEffect || it is TenantListEffect })
    }

    @Test
    fun aPasswordToSetOpensTheChangePasswordPage() {
        login("wangqiang", "Wq@123456")
        // The effect carries the password status and the account name. INIT here and EXPIRE in the
        // next test both lead to the change-password page.
        assertEquals(EditPasswordEffect("INIT", "wangqiang"), events.await<EditPasswordEffect>())
        assertFalse(events.any { it is CloseDialogEffect || it is TenantListEffect })
    }

    @Test
    fun anExpiredPasswordOpensTheChangePasswordPage() {
        login("zhaomin", "Zm@123456")
        assertEquals(EditPasswordEffect("EXPIRE", "zhaomin"), events.await<EditPasswordEffect>())
    }

    @Test
    fun aWrongPasswordToastsAndTheThirdOneBringsTheCaptcha() {
        viewModel.dispatchIntent(CheckAccountIntent)
        waitUntil("the captcha check") { viewModel.captchaFlow.value == AccountNeedCaptchaState(false) }
        // Each round waits for its own toast count of 1, 2, then 3, so a login starts only after
        // the previous failure was reported.
        repeat(3) {
            login("lina", "wrong")
            waitUntil("wrong password ${it + 1}") {
                events.count { e -> e is ToastMessage && e.message == "账号或密码错误" } == it + 1
            }
        }
        // Checked again after each failure: now the image shows, and the button waits for its text.
        waitUntil("the image captcha") { viewModel.captchaFlow.value is ImgCaptchaSuccessEffect }
        val image = (viewModel.captchaFlow.value as ImgCaptchaSuccessEffect).img
        // With the image shown, its code becomes a required field, and the typed account and
        // password no longer enable the button.
        waitUntil("the button") { !viewModel.uiStateFlow.value.enabled }
        // stub.captchaText gives the answer for the image's captchaCode. With that answer and the
        // right password, the fourth attempt closes the dialog.
        viewModel.dispatchIntent(EditTextChangedIntent(password = "Ln@123456", verificationCode = stub.captchaText(image.captchaCode!!)))
        waitUntil("the button") { viewModel.uiStateFlow.value.enabled }
        viewModel.dispatchIntent(LoginClickIntent)
        events.await<CloseDialogEffect>()
    }
}
