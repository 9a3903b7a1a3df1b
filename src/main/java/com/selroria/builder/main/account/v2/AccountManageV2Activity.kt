package com.selroria.builder.main.account.v2

import android.os.Bundle
import androidx.activity.viewModels
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivityAccountManageV2Binding
import dagger.hilt.android.AndroidEntryPoint
import flowext.observe
import kotlinx.coroutines.flow.asSharedFlow

@AndroidEntryPoint
class AccountManageV2Activity : BaseVbVmActivity<ActivityAccountManageV2Binding>(
    ActivityAccountManageV2Binding::inflate
) {

    val viewModel: AccountManageV2ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb.navBar.binding.tvTitle.text = getString(R.string.setting_account_manage_title)
        vb.credentialPhoneCell.setOnClickListener {
            DirectionalNavigator.navigate(this, CredentialAuthRoute(VerifyConst.SMS, true))
        }

        vb.cancelAccountCell.setTitle(getString(R.string.setting_cancel_account_title), true)
        vb.cancelAccountCell.apply {
            setOnClickListener {
                DirectionalNavigator.navigate(context, CancelAccountRoute)
            }
        }

        // Errors from adding a credential arrive as one-off events and are shown as a toast.
        viewModel.sharedFlow.asSharedFlow().observe(this) { event ->
            when (event) {
                is AccountManageEvent.AddCredentialError -> {
                    toast(event.message, false)
                }
            }
        }
        // The phone cell shows the summary, which is null when there are no code credentials.
        viewModel.summaryState.observe(this) { state ->
            vb.credentialPhoneCell.setInfo(state.summary)
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume refreshes the summary after returning from the credential or cancel
        // screens.
        viewModel.dispatchIntent(AccountManageIntent.Load)
    }
}
