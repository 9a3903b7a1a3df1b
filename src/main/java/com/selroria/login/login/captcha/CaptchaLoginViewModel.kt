package com.selroria.login.login.captcha

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.data.UserTenant
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.putValue
import com.selroria.login.login.Account
import com.selroria.login.login.CodePostLoginParam
import com.selroria.login.login.LoginRepository
import com.selroria.login.login.PostLoginParam
import com.selroria.login.login.account.AccountEnableState
import kotlinx.coroutines.flow.MutableStateFlow
import loading.CaptchaLoadingMessage
import util.ActivityTracker
import java.util.concurrent.CancellationException

internal class CaptchaLoginViewModel(
    private val accountRepository: LoginRepository,
    private val dataStore: DataStore<Preferences>
) :
    BaseViewModel<CaptchaEvent>() {
    var phone: String? = null

    var password: String? = null

    var captcha: String? = null

    var verifyCode: String? = null


    /**
     * Enabled only while both phone and password are non-blank.
     */
    val uiState = MutableStateFlow(AccountEnableState(false))

    // 是否已经点击过登录按钮，如果登录过了，那么就不走验证码逻辑
    private var loginPosted = false

    override fun handleIntent(uiIntent: CaptchaEvent) = when (uiIntent) {
        is EditTextChanged -> {
            // A null field in the event leaves the stored value unchanged, so only a blank string
            // can empty it.
            uiIntent.phone?.let {
                phone = it
            }
            // The typed code is kept in password, which is what CodePostLoginParam sends.
            uiIntent.captcha?.let {
                password = it
            }
            val enabled = !phone.isNullOrBlank() && !password.isNullOrBlank()
            uiState.value = AccountEnableState(enabled = enabled)
        }
        is VerifyCodeIntent -> {
            verifyCode = uiIntent.verifyCode
        }
        is CaptchaSubmitIntent -> {
            // Accepts 11 digits: a leading 1, an allowed second and third digit, then 8 more.
            if (!ActivityTracker.isMatch(
                    phone,
                    "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}\$"
                )
            ) {
                launchTask(PhoneInvalidMessage(1, null))
            } else if (captcha.isNullOrBlank()) {
                launchTask(CaptchaNotFetchedMessage(1, null))
            } else {
                launchWithLoading(
                    CaptchaLoadingMessage("正在登录...", false),
                    CaptchaTaskCallback(this, 4),
                    block = CaptchaSubmitCoroutine(this, null)
                )
            }
        }

        is ClearPhoneIntent -> {
            // Dropping the fetched captcha forces a new fetch before submit passes the captcha
            // check.
            captcha = null
        }
        is CaptchaFetchIntent -> {
            val form = uiIntent.form
            if (phone.isNullOrBlank()) {
                launchTask(PhoneEmptyMessage(1, null))
            } else if (!ActivityTracker.isMatch(
                    phone,
                    "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}\$"
                )
            ) {
                launchTask(FetchPhoneInvalidMessage(1, null))
            } else {
                launchWithLoading(
                    onError = CaptchaTaskCallback(this, 5),
                    block = CaptchaFetchCoroutine(form, this, null)
                )
            }
        }

        is CaptchaRefreshIntent -> launchWithLoading(
            onError = CaptchaTaskCallback(this, 2),
            block = CaptchaRefreshContinuation(this, null)
        )

        is SwitchAccount -> launchWithLoading(
            CaptchaLoadingMessage("正在登录...", false),
            CaptchaTaskCallback(this, 1),
            block = LoginAccountSuspend(this, uiIntent.account, null)
        )

        is SwitchTenant -> {
            val tenant = uiIntent.tenant
            launchWithLoading(
                CaptchaLoadingMessage("正在登录...", false),
                CaptchaTaskCallback(this, 3),
                block = { loginTenant(tenant) }
            )
        }

        is BindAccount -> launchWithLoading(
            CaptchaLoadingMessage("正在绑定...", false),
            CaptchaTaskCallback(this, 0),
            block = BindAccountScope(this, uiIntent.account, uiIntent.password, null)
        )
    }

    /**
     * 登录 -> 获取账套
     */
    suspend fun loadAccountsAndLogin() {
        val param = PostLoginParam(
            captcha.orEmpty(),
            CodePostLoginParam(
                password.orEmpty(),
                phone.orEmpty(),
            )
        )
        // Posting once only; a retry after picking an account goes straight to the account lookup.
        // The flag is set only after login returns, so a failed post is sent again.
        if (!loginPosted) {
            accountRepository.login(param, verifyCode)

            // With a verify code, login is complete here. The username is saved and the rest is
            // skipped.
            if (!verifyCode.isNullOrBlank()) {
                dataStore.putValue(PreferenceKeys.usernameKey, phone.orEmpty())
                emit(LoginSuccess)
                // Ends the coroutine as cancelled, not failed, so no account lookup runs.
                throw CancellationException()
            }
        }

        loginPosted = true

        val accounts = accountRepository.getAccounts()
        // Empty: report and stop. One: log in directly. More: let the user choose.
        when {
            accounts.isEmpty() -> {
                launchTask(NoMatchingAccountCoroutine(1, null))
                throw CancellationException()
            }

            accounts.size == 1 -> loginAccount(accounts.first())

            else -> emit(ShowAccounts(accounts))
        }
    }

    /**
     * 登录 -> 获取租户
     */
    suspend fun loadTenantsAndLogin() {
        // Shares loginPosted with the account path. It is set only after tenantLogin returns, so a
        // failed post is retried.
        if (!loginPosted) {
            val param = PostLoginParam(
                captcha.orEmpty(),
                CodePostLoginParam(
                    password.orEmpty(),
                    phone.orEmpty(),
                )
            )
            accountRepository.tenantLogin(param)
            loginPosted = true
        }

        val tenants = accountRepository.loadUserTenants()
        when {
            tenants.isEmpty() -> {
                // Passes the verify code on, or an empty string when there is none.
                emit(NoTenantEffect(this.verifyCode.orEmpty()))
                throw CancellationException()
            }

            tenants.size == 1 -> loginTenant(tenants.first())

            else -> emit(ShowTenants(tenants))
        }
    }


    suspend fun loginAccount(account: Account) {
        when {
            // A disabled account blocks login only when it has status text to show. Otherwise it
            // is switched to like any other.
            account.isDisabledLogin == true && account.statusText.isNotEmpty() -> launchTask(
                DisabledEnterpriseAccountCoroutine(account, null)
            )

            else -> {
                accountRepository.switchAccount(account.id.orEmpty())
                dataStore.putValue(PreferenceKeys.usernameKey, phone.orEmpty())
                emit(LoginSuccess)
            }
        }
    }

    suspend fun loginTenant(tenant: UserTenant) {
        when {
            // Same rule as loginAccount: disabled blocks only with non-empty status text.
            tenant.isDisabledLogin == true && tenant.statusText.isNotEmpty() -> launchTask(
                DisabledTenantCoroutine(tenant, null)
            )

            else -> {
                accountRepository.switchTenant(tenant.userId.orEmpty())
                dataStore.putValue(PreferenceKeys.usernameKey, phone.orEmpty())
                emit(LoginSuccess)
            }
        }
    }

}
