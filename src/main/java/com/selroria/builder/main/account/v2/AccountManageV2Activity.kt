package com.selroria.builder.main.account.v2

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ktx.observeFlow
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivityAccountManageV2Binding

class AccountManageV2Activity : Hilt_AccountManageV2Activity<ActivityAccountManageV2Binding>() {

    val viewModel: AccountManageV2ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.navBar.binding.tvTitle.text = getString(R.string.setting_account_manage_title)
        binding.credentialPhoneCell.setOnClickListener {
            // No bound phone opens the bind page, a bound one the unbind page.
            val phone = viewModel.summaryState.value.mobile
            val path = if (phone == null || phone.isBlank()) "/builder-h5/#/home/account/phone/bind" else "/builder-h5/#/home/account/phone/unbind"
            openWebPage(this, H5Param(AppConfig.baseOrigin + path))
        }

        binding.cancelAccountCell.setTitle(getString(R.string.setting_cancel_account_title), true)
        binding.cancelAccountCell.apply {
            setOnClickListener {
                // The second title and button replace the first ones.
                MaterialAlertDialogBuilder(this@AccountManageV2Activity)
                    .setMessage("请联系企业管理员完成账号注销")
                    .setTitle("提示")
                    .setPositiveButton("确定", null)
                    .setTitle(getString(R.string.setting_cancel_account_title))
                    .setPositiveButton("我知道了", null)
                    .create().show()
            }
        }

        // Errors of the load arrive as one-off events and are shown as a toast.
        observeViewModel(viewModel) {
            // The phone cell shows the bound phone, dimmed "未绑定" when there is none.
            summaryState.observeFlow(this@AccountManageV2Activity) { state ->
                binding.credentialPhoneCell.setCredential("手机号", state.mobile)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume refreshes the phone after returning from the bind or unbind page.
        viewModel.dispatchIntent(AccountManageIntent.Load)
    }
}
