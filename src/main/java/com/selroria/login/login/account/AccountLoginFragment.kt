/*
 * Runs the account-and-password login screen: it wires field listeners and buttons, fills the
 * account field from stored data, and reacts to view-model state and one-off UI events. State
 * handling is delegated to AccountLoginObserver instances whose kind number picks the handler. The
 * fragment's own view model goes to kind 0, and the activity-shared LoginViewModel's scopeFlow
 * goes to kind 1. onUiEvent turns effects into navigation: a password-change web page, a tenant
 * chooser dialog, or the main screen.
 */
package com.selroria.login.login.account

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ktx.navigate
import com.selroria.basic.ktx.observeFlow
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.login.databinding.FragmentAccountLoginBinding
import com.selroria.login.login.LoginViewModel
import com.selroria.login.login.captcha.SwitchTenantDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountLoginFragment : Hilt_AccountLoginFragment<FragmentAccountLoginBinding>() {
    /**
     * Left public because AccountLoginObserver reads it to dispatch intents from its scope and
     * tenant branches.
     */
    val accountViewModel: AccountLoginViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so it is shared with other fragments of that activity.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun initView() {
        binding.accountEdt.addTextChangedListener(AccountPasswordTextWatcher(this, 0))
        binding.scopeEdt.addTextChangedListener(AccountPasswordTextWatcher(this, 1))
        binding.passwordEdt.getEditText().addTextChangedListener(AccountPasswordTextWatcher(this, 2))
        binding.imgCaptchaEdt.apply {
            // Tapping the image loads a new captcha.
            setOnUpdateImgCaptchaListener { accountViewModel.dispatchIntent(RefreshCaptchaIntent) }
            editText.addTextChangedListener(AccountPasswordTextWatcher(this@AccountLoginFragment, 3))
        }
        binding.hintTv.setOnClickListener(AccountLoginClickListener(this, 0))
        binding.loginBtn.setOnClickListener(AccountLoginClickListener(this, 1))
        // Launched in the fragment's lifecycleScope so the stored-account read is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            prefillAccountCoroutine(binding.accountEdt, this@AccountLoginFragment)
        }
        observeViewModel(accountViewModel) { AccountLoginObserver(this@AccountLoginFragment, 0)(this) }
        observeViewModel(loginViewModel) {
            scopeFlow.observeFlow(
                this@AccountLoginFragment,
                block = AccountLoginObserver(this@AccountLoginFragment, 1)
            )
        }
    }

    override fun onUiEvent(event: BaseUiEvent) {
        super.onUiEvent(event)
        if (event is EditPasswordEffect) {
            // Encoding keeps characters such as & or # in the account from breaking the query; for
            // example "a&b" becomes "a%26b".
            val encodeAccount = URLEncoder.encode(event.account, "UTF-8")
            openWebPage(
                requireContext(),
                H5Param(
                    "${AppConfig.baseOrigin}/builder-h5/#/home/account/password/forceEdit?pwdStatus=${event.pwdStatus}&account=$encodeAccount",
                    "修改密码"
                )
            )
        } else if (event is TenantListEffect) {
            // The tenants are set on the dialog. A selection goes to the observer's tenant-switch
            // branch, which expects a UserTenant.
            SwitchTenantDialogFragment().apply {
                tenants = event.tenants
                onTenantSelected = AccountLoginObserver(this@AccountLoginFragment, 4)
            }.show(childFragmentManager, "SwitchTenantDialogFragment")
        } else if (event is CloseDialogEffect) {
            requireContext().navigate("/main/MainActivity")
        }
    }
}
