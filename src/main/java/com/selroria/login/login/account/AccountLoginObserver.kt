/*
 * Handles the login screen's flow values and callbacks in one class, casting its untyped argument
 * according to kind. Kind 0 starts the chain: it asks the view model to check the account, then
 * subscribes new instances of kinds 2 and 3 to the captcha and UI-state flows. Pairing a kind with
 * the wrong value type fails with ClassCastException.
 */
package com.selroria.login.login.account

import android.view.View
import com.selroria.basic.data.UserTenant
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getSync
import com.selroria.basic.ktx.observeFlow
import com.selroria.login.login.TenantScopeState

// kind selects the view-model setup, the tenant scope, captcha, login button or tenant switch handler
class AccountLoginObserver(
    val fragment: AccountLoginFragment,
    val kind: Int
): Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                (o as AccountLoginViewModel).apply {
                    dispatchIntent(CheckAccountIntent)
                    captchaFlow.observeFlow(fragment, block = AccountLoginObserver(fragment, 2))
                    uiStateFlow.observeFlow(fragment, block = AccountLoginObserver(fragment, 3))
                }
            }
            1 -> {
                o as TenantScopeState
                val scope = o.scope
                val context = fragment.requireContext()
                // getSync holds the calling thread until DataStore returns the cached scope.
                val scopeCache = getSync(context.dataStore, PreferenceKeys.scopeKey)
                fragment.binding.apply {
                    // A blank scope shows the scope field and falls back to the cached scope for
                    // both the field and the view model. For example, scope "" with cache "x"
                    // shows the group and sets "x", while scope "y" hides it and sets "y".
                    scopeGroup.visibility = if (scope.isNullOrBlank()) View.VISIBLE else View.GONE
                    scopeEdt.setText(if (scope.isNullOrBlank()) scopeCache else scope)
                    fragment.accountViewModel.dispatchIntent(EditTextChangedIntent(scope = if (scope.isNullOrBlank()) scopeCache else scope))
                }
            }
            2 -> {
                when (val state = o as AccountLoginState?) {
                    is ImgCaptchaSuccessEffect -> fragment.binding.imgCaptchaEdt.setImgCaptcha(state.img)
                    is AccountNeedCaptchaState -> {
                        fragment.binding.imgCaptchaGroup.visibility = if (state.needCaptcha) View.VISIBLE else View.GONE
                        // Clearing the hidden captcha input keeps an earlier entry from staying in
                        // the field.
                        if (!state.needCaptcha) fragment.binding.imgCaptchaEdt.editText.setText("")
                    }
                    else -> {}
                }
            }
            3 -> (o as AccountEnableState).let { fragment.binding.loginBtn.isEnabled = it.enabled }
            else -> fragment.accountViewModel.dispatchIntent(SwitchTenantIntent(o as UserTenant))
        }
    }
}
