/*
 * Drives CaptchaLoginViewModel through the SMS-code login against a LoginStub. typeCode sets the
 * scope and phone, fetches a code and waits for the success toast and CaptchaSent, then types the
 * code the stub issued for that phone. Submitting branches on the login version and on how many
 * tenants or accounts the phone has. Each test awaits the resulting event: LoginSuccess, a tenant
 * or account picker, a bind-account request, or a toast. Each view model has one growing event
 * collection, so tests count toasts or compare filtered sizes to tell new events from old ones.
 */
package com.selroria.login.login

import com.selroria.basic.base.ToastMessage
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.network.TokenManager
import com.selroria.login.login.captcha.AccountBoundEvent
import com.selroria.login.login.captcha.BindAccount
import com.selroria.login.login.captcha.BindAccountScope
import com.selroria.login.login.captcha.CaptchaFetchIntent
import com.selroria.login.login.captcha.CaptchaLoginViewModel
import com.selroria.login.login.captcha.CaptchaSent
import com.selroria.login.login.captcha.CaptchaSubmitIntent
import com.selroria.login.login.captcha.EditTextChanged
import com.selroria.login.login.captcha.LoginSuccess
import com.selroria.login.login.captcha.ProgressDialog
import com.selroria.login.login.captcha.SwitchAccount
import com.selroria.login.login.captcha.SwitchAccountIntent
import com.selroria.login.login.captcha.SwitchTenant
import com.selroria.login.login.captcha.SwitchTenantIntent
import com.selroria.login.login.captcha.UpdateImgCaptcha
import com.selroria.login.login.captcha.VerifyCodeIntent
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SMS-code tab: sending the code, then the V1 (accounts) and V2 (tenants) logins. */
@RunWith(RobolectricTestRunner::class)
class CaptchaLoginViewModelTest {
    private val stub = LoginStub()
    private val viewModel = CaptchaLoginViewModel(stub.repository, stub.dataStore)
    private val events = stub.events(viewModel)

    @After
    fun close() = stub.close()

    private fun awaitToast(text: String) =
        waitUntil("the toast $text") { events.any { it is ToastMessage && it.message == text } }

    /** Types the phone, asks for the code and types what the stub sent. */
    private fun typeCode(phone: String, scope: String? = null) {
        // VerifyCodeIntent goes first so the scope, or null when unknown, is in place before the
        // fetch and the submit that follow.
        viewModel.dispatchIntent(VerifyCodeIntent(scope))
        viewModel.dispatchIntent(EditTextChanged(phone = phone))
        viewModel.dispatchIntent(CaptchaFetchIntent())
        awaitToast("验证码发送成功，请注意查收")
        events.await<CaptchaSent>()
        // The code is read from the stub only after CaptchaSent, once it has been issued for this
        // phone.
        viewModel.dispatchIntent(EditTextChanged(captcha = stub.smsCode(phone)))
    }

    private fun username() = runBlocking { stub.dataStore.getFirstValue(PreferenceKeys.usernameKey) }

    @Test
    fun theCodeNeedsAValidPhone() {
        // With no phone typed, the fetch stops at the empty-phone toast. A five-digit number then
        // fails the format check.
        viewModel.dispatchIntent(CaptchaFetchIntent())
        awaitToast("请输入手机号")
        viewModel.dispatchIntent(EditTextChanged(phone = "12345"))
        viewModel.dispatchIntent(CaptchaFetchIntent())
        awaitToast("请输入正确的手机号")
        // Logging in before a code was fetched.
        viewModel.dispatchIntent(EditTextChanged(phone = "13900139002", captcha = "123456"))
        // The button needs only a phone and code text, so it enables though no code was fetched.
        // The submit refuses with a toast, and captcha stays null.
        waitUntil("the login button") { viewModel.uiState.value.enabled }
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        awaitToast("请先获取验证码")
        assertNull(viewModel.captcha)
    }

    @Test
    fun whenTheServerNeedsACaptchaTheImageComesFirstThenTheCode() {
        // Three wrong codes from this client make the server ask for the image captcha.
        typeCode("13900139002")
        // The same wrong code is submitted three times. Each round waits for its nth toast so the
        // failures are reported in order.
        viewModel.dispatchIntent(EditTextChanged(captcha = "000000"))
        repeat(3) {
            viewModel.dispatchIntent(CaptchaSubmitIntent)
            waitUntil("wrong code ${it + 1}") { events.count { e -> e is ToastMessage && e.message == "验证码错误" } == it + 1 }
        }
        // After the clear, the awaits below see only events from this fetch.
        events.clear()
        // A different phone still meets the image requirement, so this fetch shows progress and an
        // image but emits no CaptchaSent.
        viewModel.dispatchIntent(EditTextChanged(phone = "13800138001"))
        viewModel.dispatchIntent(CaptchaFetchIntent())
        events.await<ProgressDialog>()
        val image = events.await<UpdateImgCaptcha>().imgCaptcha
        assertTrue(image.img!!.isNotEmpty())
        assertFalse(events.any { it is CaptchaSent })
        // The dialog's OK sends the typed text with the image's key.
        viewModel.dispatchIntent(CaptchaFetchIntent(ImgCaptchaCode(image.captchaCode!!, "wrong")))
        awaitToast("图形验证码错误")
        // A wrong answer needs a fresh image. The new one is the last UpdateImgCaptcha once their
        // count grows past the snapshot taken before the fetch.
        viewModel.dispatchIntent(CaptchaFetchIntent())
        val next = events.filterIsInstance<UpdateImgCaptcha>().let { old ->
            waitUntil("a new image") { events.filterIsInstance<UpdateImgCaptcha>().size > old.size }
            events.filterIsInstance<UpdateImgCaptcha>().last().imgCaptcha
        }
        // Answering the new image with the stub's text for its key lets the SMS code go out.
        viewModel.dispatchIntent(CaptchaFetchIntent(ImgCaptchaCode(next.captchaCode!!, stub.captchaText(next.captchaCode!!))))
        awaitToast("验证码发送成功，请注意查收")
        events.await<CaptchaSent>()
    }

    @Test
    fun aWrongCodeToastsTheServersMessage() {
        typeCode("13900139002")
        viewModel.dispatchIntent(EditTextChanged(captcha = "000000"))
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        awaitToast("验证码错误")
        assertFalse(events.any { it is LoginSuccess })
    }

    @Test
    fun v2WithOneTenantLogsStraightIn() {
        // This phone has one tenant, so submitting logs in directly and stores the phone as the
        // username.
        typeCode("13900139002")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        events.await<LoginSuccess>()
        assertEquals("13900139002", username())
        assertTrue(TokenManager.accessToken.isNotEmpty())
    }

    @Test
    fun v2WithSeveralTenantsOpensThePickerAndADisabledTenantToastsItsStatus() {
        typeCode("13800138001")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        val tenants = events.await<SwitchTenant>().tenants
        // The picker keeps this order. Index 2 is the disabled tenant, whose switch only toasts,
        // and index 1 then logs in.
        assertEquals(listOf("tu-1001-zhangwei", "tu-1002-zhangwei", "tu-1003-zhangwei"), tenants.map { it.userId })
        viewModel.dispatchIntent(SwitchTenantIntent(tenants[2]))
        awaitToast("当前企业下账号已被冻结，请联系管理员")
        assertFalse(events.any { it is LoginSuccess })
        viewModel.dispatchIntent(SwitchTenantIntent(tenants[1]))
        events.await<LoginSuccess>()
        assertEquals("13800138001", username())
    }

    @Test
    fun v2WithNoTenantBindsAnAccountThenLogsIn() {
        // The scope passed here is what BindAccountScope carries back to the dialog.
        typeCode("13500135000", scope = "demo")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        // The bind-account dialog gets the known scope, so it asks for account and password only.
        assertEquals("demo", events.await<BindAccountScope>().scope)
        // BindAccount takes account and password. Binding yields AccountBoundEvent first, then the
        // login itself.
        viewModel.dispatchIntent(BindAccount("chenjie@demo", "Cj@123456"))
        events.await<AccountBoundEvent>()
        events.await<LoginSuccess>()
        assertEquals("13500135000", username())
    }

    @Test
    fun bindingAnAccountOfAnotherPhoneConfirmsTheMerge() {
        typeCode("13500135000")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        // No scope is known: the dialog then asks for it too.
        assertEquals("", events.await<BindAccountScope>().scope)
        viewModel.dispatchIntent(BindAccount("lina@demo", "Ln@123456"))
        events.await<AccountBoundEvent>()
        events.await<LoginSuccess>()
        // Binding an account that belongs to another phone ends with that user's mobile in the
        // stub's users record set to this phone.
        assertEquals("13500135000", stub.record("users", "usr-lina").get("mobile").asString)
    }

    @Test
    fun v1WithSeveralAccountsOpensThePickerAndADisabledAccountToastsItsStatus() {
        // V1 offers accounts, not tenants. accounts[2] is locked and only toasts, while
        // accounts[0] logs in.
        stub.setLoginVersion("V1")
        typeCode("13800138001")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        val accounts = events.await<SwitchAccount>().accounts
        assertEquals(listOf("acc-1001", "acc-1002", "acc-1003"), accounts.map { it.id })
        viewModel.dispatchIntent(SwitchAccountIntent(accounts[2]))
        awaitToast("当前企业下账号已被锁定，请联系管理员")
        viewModel.dispatchIntent(SwitchAccountIntent(accounts[0]))
        events.await<LoginSuccess>()
        assertEquals("13800138001", username())
        assertEquals(TokenManager.accessToken.isNotEmpty(), true)
    }

    @Test
    fun v1WithOneAccountLogsStraightInAndWithNoneToasts() {
        stub.setLoginVersion("V1")
        typeCode("13900139002")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        events.await<LoginSuccess>()
        assertFalse(events.any { it is SwitchAccount })

        // A second view model on the same stub gets its own event collection, so the phone with no
        // accounts is judged without the first login's events. It also skips VerifyCodeIntent, so
        // no scope is set.
        val other = CaptchaLoginViewModel(stub.repository, stub.dataStore)
        val otherEvents = stub.events(other)
        other.dispatchIntent(EditTextChanged(phone = "13500135000"))
        other.dispatchIntent(CaptchaFetchIntent())
        waitUntil("the code") { otherEvents.any { it is CaptchaSent } }
        other.dispatchIntent(EditTextChanged(captcha = stub.smsCode("13500135000")))
        other.dispatchIntent(CaptchaSubmitIntent)
        waitUntil("no account") { otherEvents.any { it is ToastMessage && it.message == "未匹配到可用账号" } }
        assertFalse(otherEvents.any { it is LoginSuccess || it is SwitchAccount })
    }

    @Test
    fun v1WithAKnownScopeLogsInWithoutTheAccountLookup() {
        stub.setLoginVersion("V1")
        // With a known scope, V1 logs straight in, though this phone would otherwise offer three
        // accounts.
        typeCode("13800138001", scope = "demo")
        viewModel.dispatchIntent(CaptchaSubmitIntent)
        events.await<LoginSuccess>()
        assertFalse(events.any { it is SwitchAccount })
        assertEquals("13800138001", username())
    }
}
