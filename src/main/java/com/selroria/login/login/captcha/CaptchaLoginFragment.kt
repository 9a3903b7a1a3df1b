package com.selroria.login.login.captcha

import android.content.DialogInterface
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.ktx.navigate
import com.selroria.basic.ktx.observeFlow
import com.selroria.login.databinding.FragmentCaptchaLoginBinding
import com.selroria.login.login.ImgCaptchaEditText
import com.selroria.login.login.LoginViewModel
import com.selroria.login.login.countdown
import com.selroria.login.login.resetCaptchaButton
import com.selroria.login.login.showCountdownTick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import toast.toast
import util.InsetsUtil

/**
 * Hilt needs this entry point to supply the viewModels below.
 */
@AndroidEntryPoint
class CaptchaLoginFragment : Hilt_CaptchaLoginFragment<FragmentCaptchaLoginBinding>() {

    val viewModel by viewModels<CaptchaLoginViewModel>()
    /**
     * Scoped to the activity: it holds the scope the tenant config gives.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()
    /**
     * The image-captcha input shown in the captcha dialog. Resolved on first use; tapping its image
     * only sends an intent, and the view model loads the new image.
     */
    val imgCaptchaInput = lazy(LazyThreadSafetyMode.NONE) {
        ImgCaptchaEditText(requireContext(), null).apply {
            val padding = InsetsUtil.dp(24)
            setPadding(padding, padding, padding, padding)
            setOnUpdateImgCaptchaListener(ImgCaptchaRefreshListener(this@CaptchaLoginFragment))
        }
    }
    /**
     * Built once and reused each time the server asks for the image captcha before an SMS code.
     */
    private val imgCaptchaDialog by lazy(LazyThreadSafetyMode.NONE) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("请输入图片验证码")
            .setView(imgCaptchaInput.value)
            .setPositiveButton("确定", null)
            .setNegativeButton("取消", null)
            .create()
            .apply {
                setOnShowListener {
                    // Set after show because the button exists only then; this listener replaces
                    // the default one, so the dialog stays open until both codes are there.
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        val captchaCode = imgCaptchaInput.value.getImgCaptchaCode()
                        if (captchaCode.captchaCode.isEmpty() || captchaCode.verificationCode.isEmpty()) {
                            toast("请输入验证码")
                        } else {
                            viewModel.dispatchIntent(CaptchaFetchIntent(captchaCode))
                            // The dialog closes only after the intent has been dispatched.
                            dismiss()
                        }
                    }
                    imgCaptchaInput.value.editText.setText("")
                    lifecycleScope.launch { showKeyboard() }
                }
            }
    }

    override fun initView() {
        binding.apply {
            phoneEdt.addTextChangedListener(CaptchaInputWatcher(this@CaptchaLoginFragment, 0))
            captchaEdt.editText.addTextChangedListener(CaptchaInputWatcher(this@CaptchaLoginFragment, 1))
            // Requesting an SMS code; the image captcha is asked for first when the server needs it.
            captchaEdt.setOnFetchCaptchaListener(CaptchaLoginClickListener(this@CaptchaLoginFragment, 1))
            hintTv.setOnClickListener(CaptchaLoginClickListener(this@CaptchaLoginFragment, 0))
            loginBtn.setOnClickListener {
                viewModel.dispatchIntent(CaptchaSubmitIntent)
            }
            // The phone field starts with the last username.
            lifecycleScope.launch {
                fillSavedUsername(this@CaptchaLoginFragment)
            }
        }

        observeViewModel(viewModel) {
            uiState.observeFlow(this@CaptchaLoginFragment, block = CaptchaLoginObserver(this@CaptchaLoginFragment, 0))
        }

        observeViewModel(loginViewModel) {
            // The tenant config's scope goes with the SMS request and decides the login branch.
            scopeFlow.observeFlow(this@CaptchaLoginFragment) {
                viewModel.dispatchIntent(VerifyCodeIntent(it.scope))
            }
        }
    }

    /**
     * Common events are handled by the base first. The cases below only add captcha-specific
     * handling.
     */
    override fun onUiEvent(event: BaseUiEvent) {
        super.onUiEvent(event)
        when (event) {
            is ProgressDialog -> imgCaptchaDialog.show()
            is UpdateImgCaptcha -> imgCaptchaInput.value.setImgCaptcha(event.imgCaptcha)

            is CaptchaSent -> binding.captchaEdt.apply {
                // The button counts down from 89 and then resets; clear() cancels it early.
                captchaJob = flow { countdown() }
                    .onEach { showCountdownTick(it) }
                    .onCompletion { resetCaptchaButton() }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            is LoginSuccess -> requireContext().navigate("/main/MainActivity")

            is SwitchAccount -> {
                SwitchAccountDialogFragment().apply {
                    // Set directly: no router plugin fills the dialog's @Autowired field here.
                    accounts = event.accounts
                }.apply {
                    onAccountSelected = CaptchaLoginObserver(this@CaptchaLoginFragment, 1)
                    // Clears the code and its credential when the dialog closes, whether or not
                    // anything was picked.
                    onDismissCallback = ::clearCaptcha
                }.show(parentFragmentManager, SwitchAccountDialogFragment::class.java.simpleName)
            }

            is BindAccountScope -> {
                BindAccountDialogFragment().apply {
                    // An empty scope shows the scope field.
                    scope = event.scope
                }
                    .apply {
                        onBindSuccess = { account, password ->
                            viewModel.dispatchIntent(BindAccount(account, password))
                        }
                        onDismissCallback = ::clearCaptcha
                    }
                    .show(parentFragmentManager, BindAccountDialogFragment::class.java.simpleName)
            }

            is AccountBoundEvent -> {
                (parentFragmentManager.findFragmentByTag(BindAccountDialogFragment::class.java.simpleName) as? BindAccountDialogFragment)?.run {
                    dismiss()
                }
            }

            is SwitchTenant -> {
                SwitchTenantDialogFragment().apply {
                    tenants = event.tenants
                }
                    .apply {
                        onTenantSelected = CaptchaLoginObserver(this@CaptchaLoginFragment, 2)
                        onDismissCallback = ::clearCaptcha
                    }
                    .show(parentFragmentManager, SwitchTenantDialogFragment::class.java.simpleName)
            }
        }
    }

    /** Empties the code field, stops its countdown and drops the fetched credential. */
    private fun clearCaptcha() {
        binding.captchaEdt.clear()
        viewModel.dispatchIntent(ClearPhoneIntent)
    }
}
