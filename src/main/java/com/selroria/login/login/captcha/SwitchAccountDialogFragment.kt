package com.selroria.login.login.captcha

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selroria.basic.base.BaseBottomSheetDialogFragment
import com.selroria.login.login.Account
import com.therouter.router.Autowired
import com.selroria.login.databinding.DialogFragmentSwitchAccountBinding

/**
 * 企业选择弹框
 */
class SwitchAccountDialogFragment : BaseBottomSheetDialogFragment<DialogFragmentSwitchAccountBinding>(DialogFragmentSwitchAccountBinding::inflate) {
    /**
     * Set by the host before the dialog is shown, because the adapter reads it in initView. A
     * dialog recreated by the system starts empty.
     */
    @Autowired
    var accounts: List<Account> = emptyList()
    var onAccountSelected: (Account) -> Unit = {}
    var onDismissCallback: () -> Unit = {}
    /**
     * Captures the list on first access. A later reassignment of accounts does not reach the
     * adapter.
     */
    private val adapter by lazy {
        AccountListAdapter(accounts).apply {
            // A pick is handed to the host, and the picker closes.
            setOnItemClickListener { adapter, _, position ->
                adapter.getItem(position)?.let { onAccountSelected(it) }
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Consuming BACK and ESCAPE on key-down keeps either key from closing the selector.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)
        })
        return dialog
    }

    override fun initView() {
        // Touch-outside cancel is off too, so ivClose is the only way to close the sheet.
        isCancelable = false
        binding.apply {
            tvTitle.text = "请选择企业"
            ivClose.setOnClickListener {
                dismiss()
            }

            rvContent.adapter = adapter
        }
    }

    /**
     * Runs for every close so the host can reset its loading state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

}
