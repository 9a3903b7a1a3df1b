package com.selroria.login.login.captcha

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selroria.basic.base.BaseBottomSheetDialogFragment
import com.therouter.router.Autowired
import databinding.DialogBindAccountBinding

/**
 * Bottom sheet that collects a phone number and SMS code for binding and hands both to
 * onBindSuccess. It never dismisses itself on confirm; the host closes it with
 * DismissBindAccountEvent.
 */
class BindAccountDialogFragment :
    BaseBottomSheetDialogFragment<DialogBindAccountBinding>(
        DialogBindAccountBinding::inflate
    ) {
    /**
     * Filled from the "scope" argument. initView reads it, so it must be assigned before then or
     * lateinit throws.
     */
    @Autowired
    lateinit var scope: String
    var phoneNumber: String = ""
    var captchaCode: String = ""
    /**
     * Plain vars are not saved with the fragment, so a recreated instance falls back to these
     * no-op defaults.
     */
    var onBindSuccess: (String, String) -> Unit = { _, _ -> }
    var onDismissCallback: () -> Unit = {}
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Consuming BACK and ESCAPE on key-down stops either key from closing the sheet. Only the
        // close and back buttons dismiss it.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
        })
        return dialog
    }

    override fun initView() {
        // Also blocks touch-outside cancel, so every close goes through dismiss() and onDismiss.
        isCancelable = false
        binding.apply {
            tvClose.setOnClickListener {
                dismiss()
            }
            headerTitle.text = "绑定账号"
            btnBack.setOnClickListener {
                dismiss()
            }
            // Hidden once a scope has been passed in
            tvScopeTip.isVisible = scope.isEmpty()
            // 手机号
            etPhone.addTextChangedListener {
                phoneNumber = it?.toString().orEmpty()
                // Confirm is enabled only when both the phone and the code are non-empty.
                btnConfirm.isEnabled = phoneNumber.isNotEmpty() && captchaCode.isNotEmpty()
            }
            // 验证码
            etSmsCode.addTextChangedListener {
                captchaCode = it?.toString().orEmpty()
                btnConfirm.isEnabled = phoneNumber.isNotEmpty() && captchaCode.isNotEmpty()
            }
            // 密码
            passwordFiled.editText.addTextChangedListener {
                btnConfirm.isEnabled =
                    phoneNumber.isNotEmpty() && captchaCode.isNotEmpty() && it?.isNotEmpty() == true
            }
            // 获取验证码
            tvSendSms.setOnClickListener {
                if (phoneNumber.isEmpty()) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // 确认按钮
            btnConfirm.setOnClickListener {
                // Sends the raw text with no trimming or format check. Non-empty fields are the
                // only guard.
                onBindSuccess(phoneNumber, captchaCode)
            }
        }
    }

    /**
     * Runs for every dismissal, including one from the host, so the callback fires exactly once
     * per close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

}
