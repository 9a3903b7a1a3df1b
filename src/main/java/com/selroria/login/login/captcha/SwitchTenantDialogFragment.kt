package com.selroria.login.login.captcha

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selroria.basic.base.BaseBottomSheetDialogFragment
import com.selroria.basic.data.UserTenant
import com.therouter.router.Autowired
import databinding.DialogSwitchTenantBinding

/**
 * 企业选择弹框
 */
class SwitchTenantDialogFragment : BaseBottomSheetDialogFragment<DialogSwitchTenantBinding>(DialogSwitchTenantBinding::inflate) {
    /**
     * Filled from the "tenants" argument. Must be set before initView, because the adapter reads
     * it there.
     */
    @Autowired
    lateinit var tenants: List<UserTenant>
    var onTenantSelected: (UserTenant) -> Unit = {}
    var onDismissCallback: () -> Unit = {}
    /**
     * Captures the list on first access. A later reassignment of tenants does not reach the
     * adapter.
     */
    private val adapter by lazy {
        TenantListAdapter().apply {
            list = tenants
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
        // Touch-outside cancel is off too, so btnBack is the only way to close the sheet.
        isCancelable = false
        binding.apply {
            headerTitle.text = "请选择企业"
            btnBack.setOnClickListener {
                dismiss()
            }

            recyclerView.adapter = adapter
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
