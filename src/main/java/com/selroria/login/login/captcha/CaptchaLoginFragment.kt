package com.selroria.login.login.captcha

import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selroria.login.login.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCaptchaLoginBinding
import extensions.collectIn
import kotlinx.coroutines.launch
import navigation.navigateTo
import uievent.CommonUiEvent

/**
 * Hilt needs this entry point to supply the viewModels below.
 */
@AndroidEntryPoint
class CaptchaLoginFragment : BaseLoginFragment<FragmentCaptchaLoginBinding>(FragmentCaptchaLoginBinding::inflate) {

    val viewModel by viewModels<CaptchaViewModel>()
    /**
     * Scoped to the activity, so account binding and tenant selection state outlives this
     * fragment.
     */
    private val accountViewModel by activityViewModels<LoginViewModel>()
    /**
     * Resolved on first use, which must come after the binding exists. NONE skips locking because
     * only the main thread touches it.
     */
    private val imgCaptchaInput by lazy(LazyThreadSafetyMode.NONE) {
        binding.etPhoneCaptcha
    }
    /**
     * Built once and reused each time LoginActivityCensor arrives.
     */
    private val switchAccountDialog by lazy(LazyThreadSafetyMode.NONE) {
        androidx.appcompat.app.AlertDialog.Builder(
            requireContext()
        )
            .setTitle("请选择企业")
            .create()
    }

    override fun initView() {
        binding.apply {
            etPhoneNumber.addTextChangedListener {
                viewModel.validPhone(it.toString())
            }
            etSmsCode.editText.addTextChangedListener {
                viewModel.fetchCode(
                    it.toString(),
                    etPhoneNumber.text.toString()
                )
            }
            btnLogin.setOnClickListener {
                viewModel.codeLogin(
                    etSmsCode.editText.text.toString(),
                    etPhoneNumber.text.toString(),
                    imgCaptchaInput.getCaptchaCode()
                )
            }
            // Requesting an SMS sends the typed image captcha along with the phone.
            etSmsCode.setOnFetchCaptchaListener {
                viewModel.fetchSmsCode(
                    etPhoneNumber.text.toString(),
                    imgCaptchaInput.getCaptchaCode()
                )
            }
            // 切换登录方式
            btnLoginMode.setOnClickListener {
                findNavController().navigateUp()
            }
            // 刷新图形验证码
            lifecycleScope.launch {
                imgCaptchaInput.fetchCaptcha()
            }
        }

        viewModel.run {
            // Both view models drive the same loading state and login button, so whichever emits
            // last decides what is shown.
            viewModel.uiEvent.collectIn(this@CaptchaLoginFragment) {
                handleUiEvent(it)
            }
            //界面更新
            viewModel.loadingData.collectIn(this@CaptchaLoginFragment) {
                binding.etSmsCode.setLoadingState(it)
            }

            viewModel.enableNext.collectIn(this@CaptchaLoginFragment) {
                binding.btnLogin.isEnabled = it
            }
        }

        accountViewModel.run {
            accountViewModel.uiEvent.collectIn(this@CaptchaLoginFragment) {
                handleUiEvent(it)
            }
            //界面更新
            accountViewModel.loadingData.collectIn(this@CaptchaLoginFragment) {
                binding.etSmsCode.setLoadingState(it)
            }

            accountViewModel.enableNext.collectIn(this@CaptchaLoginFragment) {
                binding.btnLogin.isEnabled = it
            }
        }
    }

    /**
     * Common events are handled by the base first. The cases below only add captcha-specific
     * handling.
     */
    override fun handleUiEvent(event: CommonUiEvent) {
        super.handleUiEvent(event)
        when (event) {
            is LoginActivityCensor -> switchAccountDialog.show()
            is UpdateImgCaptcha -> imgCaptchaInput.setImgCaptcha(event.imgData)

            is StartCountdownEvent -> binding.etSmsCode.startCountdown(lifecycleScope)

            is LoginSuccessEvent -> navigateTo("/main/MainActivity")

            is SwitchAccount -> {
                SwitchAccountDialogFragment().apply {
                    // The bundle key must equal the dialog's @Autowired field name, or its
                    // lateinit list is never set.
                    arguments = bundleOf("accounts" to event.accounts)
                }.apply {
                    onAccountSelected = { account ->
                        accountViewModel.selectBindAccount(account)
                    }
                    // Clears the SMS field's loading state when the dialog closes, whether or not
                    // anything was picked.
                    onDismissCallback = {
                        this@CaptchaLoginFragment.binding.etSmsCode.setLoadingState(false)
                    }
                }.show(parentFragmentManager, SwitchAccountDialogFragment::class.java.simpleName)
            }

            is BindAccountEvent -> {
                BindAccountDialogFragment().apply {
                    // The "scope" key matches BindAccountDialogFragment.scope. An empty scope
                    // shows the scope tip.
                    arguments = bundleOf("scope" to event.scope)
                }
                    .apply {
                        onBindSuccess = { phone, code ->
                            accountViewModel.createBindAccount(phone, code)
                        }
                        onDismissCallback = {
                            this@CaptchaLoginFragment.binding.etSmsCode.setLoadingState(false)
                        }
                    }
                    .show(parentFragmentManager, BindAccountDialogFragment::class.java.simpleName)
            }

            is DismissBindAccountEvent -> {
                (parentFragmentManager.findFragmentByTag(BindAccountDialogFragment::class.java.simpleName) as? BottomSheetDialogFragment)?.run {
                    dismiss()
                }
            }

            is SwitchTenant -> {
                SwitchTenantDialogFragment().apply {
                    arguments = bundleOf("tenants" to event.tenants)
                }
                    .apply {
                        onTenantSelected = { tenant ->
                            accountViewModel.selectTenant(tenant)
                        }
                        onDismissCallback = {
                            this@CaptchaLoginFragment.binding.etSmsCode.setLoadingState(false)
                        }
                    }
                    .show(parentFragmentManager, SwitchTenantDialogFragment::class.java.simpleName)
            }
        }
    }
}
