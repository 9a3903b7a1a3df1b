/*
 * Drives the account-and-password login tab: each incoming event either starts a suspending step
 * under a loading indicator or merges typed text into the mutable input fields. updateInputs folds
 * in non-null values and recomputes whether login is enabled, and the answer depends on whether
 * captchaCode is set. Captcha checks fill captchaFlow and captchaCode, and both login paths build
 * a LoginParam from the same fields. A login with several tenants ends by emitting the tenant
 * list, and a later SwitchTenantIntent finishes through switchTenant. Each successful path stores
 * the username and scope, then emits CloseDialogEffect.
 */
package com.selroria.login.login.account

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.LoadingState
import com.selroria.basic.base.ToastMessage
import com.selroria.basic.data.UserTenant
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.putValue
import com.selroria.login.login.AccountCredentialParam
import com.selroria.login.login.LoginParam
import com.selroria.login.login.LoginRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/** Check whether a captcha is needed, reload the image captcha, log in. */
object CheckAccountIntent : AccountLoginEvent
object RefreshCaptchaIntent : AccountLoginEvent
object LoginClickIntent : AccountLoginEvent

/** Logged in: the screen goes on to the main screen. */
object CloseDialogEffect : BaseUiEvent

/**
 * The account tab's view model.
 */
class AccountLoginViewModel(
    internal val repository: LoginRepository,
    private val dataStore: DataStore<Preferences>
) : BaseViewModel<AccountLoginEvent>() {

    //Login Data
    var account: String? = null
    var password: String? = null
    var scope: String? = null
    var verificationCode: String? = null
    /**
     * A blank or null value means no captcha is in play, so login omits the verification code and
     * does not require it for the button.
     */
    var captchaCode: String? = null // 图形验证码的 code (由接口返回)

    /**
     * Stays null until the first captcha check, then holds AccountNeedCaptchaState or, after an
     * image loads, ImgCaptchaSuccessEffect.
     */
    val captchaFlow = MutableStateFlow<AccountLoginState?>(null)
    /**
     * Starts disabled, and only updateInputs changes it.
     */
    val uiStateFlow = MutableStateFlow(AccountEnableState(false))

    override fun handleIntent(intent: AccountLoginEvent) {
        when (intent) {
            CheckAccountIntent -> {
                launchWithLoading { AccountLoginStepOne(this@AccountLoginViewModel)() }
            }

            RefreshCaptchaIntent -> {
                launchWithLoading { AccountLoginStepTwo(this@AccountLoginViewModel)() }
            }

            is LoginClickIntent -> {
                launchWithLoading(
                    LoadingState.ShowLoading(message = "正在登录..."),
                    ErrorMessageHandler(this, 0),
                ) { VersionBranchFlow(this@AccountLoginViewModel)() }
            }

            is EditTextChangedIntent -> {
                // A null argument keeps the stored value, so an intent carrying one field leaves
                // the others untouched.
                updateInputs(intent.account, intent.scope, intent.password, intent.verificationCode)
            }

            is SwitchTenantIntent -> {
                launchWithLoading(
                    LoadingState.ShowLoading(message = "正在登录..."),
                    ErrorMessageHandler(this, 1),
                ) { TenantLoginFlow(this@AccountLoginViewModel, intent.tenant)() }
            }
        }
    }

    /**
     * 密码登录
     */
    internal suspend fun doLogin() {
        // With captchaCode blank, both captcha fields are null. Otherwise captchaCode is sent with
        // verificationCode, or with "" if nothing was typed.
        val loginParam = LoginParam(
            scope = scope ?: "",
            param = AccountCredentialParam(credential = account ?: "", password = password ?: ""),
            captchaCode = if (captchaCode.isNullOrBlank()) null else captchaCode,
            verificationCode = if (captchaCode.isNullOrBlank()) null else verificationCode ?: "",
        )
        // If this call throws, nothing is saved and no close effect is emitted.
        repository.loginAndSync(loginParam)
        dataStore.putValue(PreferenceKeys.usernameKey, account ?: "")
        dataStore.putValue(PreferenceKeys.scopeKey, scope ?: "")
        emit(CloseDialogEffect)
    }

    /**
     * 登录账号，获取租户列表
     */
    internal suspend fun checkAccount() {
        val loginParam = LoginParam(
            scope = scope ?: "",
            param = AccountCredentialParam(credential = account ?: "", password = password ?: ""),
            captchaCode = if (captchaCode.isNullOrBlank()) null else captchaCode,
            verificationCode = if (captchaCode.isNullOrBlank()) null else verificationCode ?: "",
        )
        // A null result fails both status checks, so the flow moves on to loading tenants.
        val loginResult = repository.loginQuietly(loginParam)
        if (loginResult?.pwdStatus == "INIT" || loginResult?.pwdStatus == "EXPIRE") {//需要重置密码
            emit(EditPasswordEffect(loginResult.pwdStatus, account ?: ""))
            // Ends the step here so the tenant lookup never runs after the reset prompt.
            throw CancellationException()
        }

        val tenantList = repository.loadUserTenants()
        if (tenantList.isEmpty()) {
            emit(ToastMessage("未匹配到可用企业"))
            throw CancellationException()
        }

        // With a single tenant the choice is made automatically, and the list effect is only
        // emitted for two or more.
        if (tenantList.size == 1) {//只有一个租户，不干预
            switchTenant(tenantList[0])
        } else {
            emit(TenantListEffect(tenantList))
        }
    }

    /**
     * 是否需要图形验证码
     */
    internal suspend fun checkCaptchaRequired() {
        // A null answer from the repository counts as no captcha needed.
        val needCaptcha = repository.checkNeedCaptcha() == true
        captchaFlow.value = AccountNeedCaptchaState(needCaptcha)
        if (needCaptcha) {
            loadCaptcha()
        } else {
            captchaCode = null
        }

        // All-null arguments change no field but recompute the button state against the new
        // captcha requirement.
        updateInputs(null, null, null, null)
    }

    internal suspend fun switchTenant(tenant: UserTenant) {
        // A disabled tenant whose status text is empty is not stopped by this check.
        if (tenant.isDisabledLogin == true && tenant.getStatusText().isNotEmpty()) {
            emit(ToastMessage("当前企业下账号已被${tenant.getStatusText()}，请联系管理员"))
            return
        }

        // A missing userId is passed as an empty string.
        val userId = tenant.userId ?: ""
        repository.switchTenant(userId)
        dataStore.putValue(PreferenceKeys.usernameKey, account ?: "")
        dataStore.putValue(PreferenceKeys.scopeKey, scope ?: "")
        emit(CloseDialogEffect)
    }

    private fun updateInputs(
        account: String?,
        scope: String?,
        password: String?,
        verificationCode: String?
    ) {
        if (account != null) {
            this.account = account
        }
        if (scope != null) {
            this.scope = scope
        }
        if (password != null) {
            this.password = password
        }
        if (verificationCode != null) {
            this.verificationCode = verificationCode
        }

        // For example, with captchaCode "abc" and account, scope and password filled but
        // verificationCode blank, the button stays disabled.
        val isEnable = if (captchaCode.isNullOrBlank()) {
            !this.account.isNullOrBlank()
                    && !this.scope.isNullOrBlank()
                    && !this.password.isNullOrBlank()
        } else {
            !this.account.isNullOrBlank()
                    && !this.scope.isNullOrBlank()
                    && !this.password.isNullOrBlank()
                    && !this.verificationCode.isNullOrBlank()
        }

        uiStateFlow.value = AccountEnableState(isEnable)
    }

    internal suspend fun loadCaptcha() {
        val imgCaptcha = repository.loadImgCaptcha()
        if (imgCaptcha != null)
            captchaFlow.value = ImgCaptchaSuccessEffect(imgCaptcha)
        // A null image leaves captchaFlow unchanged but clears captchaCode. Callers must run
        // updateInputs afterwards to refresh the button.
        captchaCode = imgCaptcha?.captchaCode
    }
}
