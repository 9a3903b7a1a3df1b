/*
 * Keeps the captcha-login form and turns each CaptchaEvent into a toast or a loading-wrapped login
 * step. Text edits fill phone and password and recompute uiState. Submit checks the phone rule and
 * a fetched captcha, then hands this view model to LoginVersionRouteSuspend. loadAccountsAndLogin
 * and loadTenantsAndLogin post the login once, guarded by loginPosted, then load accounts or
 * tenants: none ends the flow, one logs in directly, and several are emitted as a SwitchAccount or
 * SwitchTenant event.
 */
package com.selroria.login.login.captcha

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.LoadingState
import com.selroria.basic.base.ToastMessage
import com.selroria.basic.data.UserTenant
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.putValue
import com.selroria.login.login.Account
import com.selroria.login.login.CodePostLoginParam
import com.selroria.login.login.ImgCaptchaCode
import com.selroria.login.login.LoginRepository
import com.selroria.login.login.PostLoginParam
import com.selroria.login.login.account.AccountEnableState
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException

/** The phone rule: 11 digits, a leading 1, an allowed second and third digit, then 8 more. */
private val PHONE_REGEX =
    Regex("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}\$")

/** The typed code became a login, the image captcha was reloaded, the SMS code was asked for. */
object CaptchaSubmitIntent : CaptchaEvent
object CaptchaRefreshIntent : CaptchaEvent
/** form is the image captcha typed in its dialog, or null on the first request. */
data class CaptchaFetchIntent(val form: ImgCaptchaCode? = null) : CaptchaEvent
/** Drops the fetched SMS credential, so a new code must be fetched. */
object ClearPhoneIntent : CaptchaEvent
/** The scope the tenant config gives; kept in verifyCode. */
data class VerifyCodeIntent(val verifyCode: String?) : CaptchaEvent
/** The account or tenant picked in the picker. */
data class SwitchAccountIntent(val account: Account) : CaptchaEvent
data class SwitchTenantIntent(val tenant: UserTenant) : CaptchaEvent

/** Show the image-captcha dialog; start the countdown; logged in; close the bind-account dialog. */
object ProgressDialog : BaseUiEvent
object CaptchaSent : BaseUiEvent
object LoginSuccess : BaseUiEvent
object AccountBoundEvent : BaseUiEvent

class CaptchaLoginViewModel(
    internal val accountRepository: LoginRepository,
    private val dataStore: DataStore<Preferences>
) :
    BaseViewModel<CaptchaEvent>() {
    /**
     * Every read uses orEmpty(), so null behaves as an empty phone and fails the phone rule.
     */
    var phone: String? = null

    /**
     * Filled from the captcha field of EditTextChanged and sent together with phone inside
     * CodePostLoginParam.
     */
    var password: String? = null

    /**
     * Not assigned anywhere in this class: ClearPhoneIntent clears it, submit needs it non-blank,
     * and it goes first into PostLoginParam.
     */
    var captcha: String? = null

    /**
     * Set by VerifyCodeIntent; when non-blank, loadAccountsAndLogin finishes right after the login
     * post, and loadTenantsAndLogin passes it to BindAccountScope.
     */
    var verifyCode: String? = null


    /**
     * Starts false, so login stays off until both phone and password hold non-blank text.
     */
    val uiState = MutableStateFlow(AccountEnableState(false))

    // 是否已经点击过登录按钮，如果登录过了，那么就不走验证码逻辑
    internal var loginPosted = false

    override fun handleIntent(uiIntent: CaptchaEvent) = when (uiIntent) {
        is EditTextChanged -> {
            // A null field keeps the stored value, so an edit to one field leaves the other as it
            // was.
            uiIntent.phone?.let {
                phone = it
            }
            uiIntent.captcha?.let {
                password = it
            }
            // Example: phone "13800000000" with password " " gives false, because a blank password
            // counts as missing.
            val enabled = !phone.isNullOrBlank() && !password.isNullOrBlank()
            uiState.value = AccountEnableState(enabled)
        }
        is VerifyCodeIntent -> {
            verifyCode = uiIntent.verifyCode
        }
        is CaptchaSubmitIntent -> {
            // orEmpty turns a null phone into "", which the rule rejects, so here a missing and a
            // malformed phone get the same toast.
            if (!PHONE_REGEX.matches(phone.orEmpty())) {
                launchTask { emit(ToastMessage("请输入正确的手机号")) }
            } else if (captcha.isNullOrBlank()) {
                launchTask { emit(ToastMessage("请先获取验证码")) }
            } else {
                launchWithLoading(LoadingState.ShowLoading(message = "正在登录...")) {
                    LoginVersionRouteSuspend(this@CaptchaLoginViewModel)()
                }
            }
        }

        is ClearPhoneIntent -> {
            captcha = null
        }
        is CaptchaFetchIntent -> {
            val form = uiIntent.form
            if (phone.isNullOrBlank()) {
                launchTask { emit(ToastMessage("请输入手机号")) }
            } else if (!PHONE_REGEX.matches(phone.orEmpty())) {
                launchTask { emit(ToastMessage("请输入正确的手机号")) }
            } else {
                launchWithLoading {
                    SendCaptchaCodeAction(form, this@CaptchaLoginViewModel)()
                }
            }
        }

        is CaptchaRefreshIntent -> launchWithLoading {
            captchaFetchCoroutine()
        }

        is SwitchAccountIntent -> launchWithLoading(LoadingState.ShowLoading(message = "正在登录...")) {
            LoginAccountSuspend(this@CaptchaLoginViewModel, uiIntent.account)()
        }

        is SwitchTenantIntent -> {
            val tenant = uiIntent.tenant
            launchWithLoading(LoadingState.ShowLoading(message = "正在登录..."),
                block = { loginTenant(tenant) }
            )
        }

        is BindAccount -> launchWithLoading(LoadingState.ShowLoading(message = "正在绑定...")) {
            loginBindAccountFlow(uiIntent.account, uiIntent.password)
        }

        else -> {}
    }

    /**
     * 登录 -> 获取账套
     */
    suspend fun loadAccountsAndLogin() {
        // Built before the check even though only the first post uses it; captcha, password and
        // phone fall back to empty strings.
        val param = PostLoginParam(
            captcha.orEmpty(),
            CodePostLoginParam(
                password.orEmpty(),
                phone.orEmpty(),
            )
        )
        if (!loginPosted) {
            // Unlike loadTenantsAndLogin, this post also carries verifyCode.
            accountRepository.postLoginWithTag(param, verifyCode)

            // With a verify code the flow ends here: the phone is saved as the username,
            // LoginSuccess is emitted, and CancellationException stops the launched block before
            // accounts load, leaving loginPosted false.
            if (!verifyCode.isNullOrBlank()) {
                dataStore.putValue(PreferenceKeys.usernameKey, phone.orEmpty())
                emit(LoginSuccess)
                throw CancellationException()
            }
        }

        // Also set on calls that skipped the post, so later calls only reload accounts.
        loginPosted = true

        val accounts = accountRepository.getAccounts()
        // Example: zero accounts show a toast and cancel, one account logs in at once, and two
        // emit SwitchAccount carrying both.
        when {
            accounts.isEmpty() -> {
                emit(ToastMessage("未匹配到可用账号"))
                throw CancellationException()
            }

            accounts.size == 1 -> loginAccount(accounts.first())

            else -> emit(SwitchAccount(accounts))
        }
    }

    /**
     * 登录 -> 获取租户
     */
    suspend fun loadTenantsAndLogin() {
        // The flag is set only after postLogin returns, so if the post throws it stays false and
        // the next call posts again.
        if (!loginPosted) {
            val param = PostLoginParam(
                captcha.orEmpty(),
                CodePostLoginParam(
                    password.orEmpty(),
                    phone.orEmpty(),
                )
            )
            accountRepository.postLogin(param)
            loginPosted = true
        }

        val tenants = accountRepository.loadUserTenants()
        when {
            tenants.isEmpty() -> {
                // No tenant emits BindAccountScope with verifyCode or "", then cancels the rest of
                // the block.
                emit(BindAccountScope(this.verifyCode.orEmpty()))
                throw CancellationException()
            }

            tenants.size == 1 -> loginTenant(tenants.first())

            else -> emit(SwitchTenant(tenants))
        }
    }


    suspend fun loginAccount(account: Account) {
        when {
            // Only a disabled account with non-empty status text is refused; a disabled one whose
            // status text is empty falls to the else branch and logs in.
            account.isDisabledLogin == true && account.getStatusText().isNotEmpty() -> emit(
                ToastMessage("当前企业下账号已被${account.getStatusText()}，请联系管理员")
            )

            else -> {
                // A null id is sent as an empty string; the username is saved only after the
                // switch call returns.
                accountRepository.switchAccount(account.id.orEmpty())
                dataStore.putValue(PreferenceKeys.usernameKey, phone.orEmpty())
                emit(LoginSuccess)
            }
        }
    }

    suspend fun loginTenant(tenant: UserTenant) {
        when {
            // Same rule as loginAccount, checked on the tenant's flag and status text.
            tenant.isDisabledLogin == true && tenant.getStatusText().isNotEmpty() -> emit(
                ToastMessage("当前企业下账号已被${tenant.getStatusText()}，请联系管理员")
            )

            else -> {
                // Switches by userId, not an id field, and sends null as an empty string.
                accountRepository.switchTenant(tenant.userId.orEmpty())
                dataStore.putValue(PreferenceKeys.usernameKey, phone.orEmpty())
                emit(LoginSuccess)
            }
        }
    }

}
