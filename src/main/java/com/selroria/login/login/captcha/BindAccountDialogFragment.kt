package com.selroria.login.login.captcha

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selroria.basic.base.BaseBottomSheetDialogFragment
import com.therouter.router.Autowired
import com.selroria.login.databinding.DialogFragmentBindAccountBinding

/**
 * Bottom sheet that collects the account, the scope when none is known, and the password to bind,
 * and hands account@scope and the password to onBindSuccess. It never dismisses itself on confirm;
 * the host closes it with AccountBoundEvent.
 */
class BindAccountDialogFragment :
    BaseBottomSheetDialogFragment<DialogFragmentBindAccountBinding>(
        DialogFragmentBindAccountBinding::inflate
    ) {
    /**
     * Set by the host before the dialog is shown; initView reads it. Empty means no scope is known,
     * and the scope field is shown.
     */
    @Autowired
    var scope: String = ""
    /** The account typed. */
    var phoneNumber: String = ""
    /** The password typed. */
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
        // close and cancel buttons dismiss it.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
        })
        return dialog
    }

    override fun initView() {
        // Also blocks touch-outside cancel, so every close goes through dismiss() and onDismiss.
        isCancelable = false
        binding.apply {
            // A tap outside the fields hides the keyboard.
            root.setOnClickListener(BindAccountClickListener(this@BindAccountDialogFragment, 0))
            ivClose.setOnClickListener(BindAccountClickListener(this@BindAccountDialogFragment, 1))
            cancelBtn.setOnClickListener(BindAccountClickListener(this@BindAccountDialogFragment, 2))
            // Hidden once a scope has been passed in
            scopeGroup.isVisible = scope.isEmpty()
            // 账号
            accountEdt.addTextChangedListener(BindAccountTextWatcher(this@BindAccountDialogFragment, this, 0))
            // 企业编码
            scopeEdt.addTextChangedListener(BindAccountTextWatcher(this@BindAccountDialogFragment, this, 1))
            // 密码
            passwordEdt.getEditText().addTextChangedListener(BindAccountTextWatcher(this@BindAccountDialogFragment, this, 2))
            // 确认按钮
            confirmBtn.setOnClickListener(BindAccountClickListener(this@BindAccountDialogFragment, 3))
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
