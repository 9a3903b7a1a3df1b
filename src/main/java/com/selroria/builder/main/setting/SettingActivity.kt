/*
 * Shows the settings screen, where each cell gets a SettingClickListener with its own index from 0
 * to 5. The view model's cache size flow feeds SettingActionHandler index 0 to show the size.
 * Clicks become intents on SettingViewModel, and the Route and LogoutEvent events it emits come
 * back through onUiEvent as navigation.
 */
package com.selroria.builder.main.setting

import android.os.Bundle
import androidx.activity.viewModels
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.ktx.navigate
import com.selroria.basic.ktx.observeFlow
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivitySettingBinding

class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>() {

    /**
     * Scoped to this activity by viewModels; SettingActionHandler reaches it through this public
     * property.
     */
    val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            navBar.binding.tvTitle.text = getString(R.string.me_setting)
            clearCacheCell.setOnClickListener(SettingClickListener(this@SettingActivity, 0))
            modifyPasswordCell.setTitle(getString(R.string.setting_modify_password_title), true)
            modifyPasswordCell.setOnClickListener(SettingClickListener(this@SettingActivity, 1))
            feedbackCell.setTitle(getString(R.string.setting_feedback_title), true)
            feedbackCell.setOnClickListener(SettingClickListener(this@SettingActivity, 2))
            aboutCell.setOnClickListener(SettingClickListener(this@SettingActivity, 3))
            accountManageCell.setTitle(getString(R.string.setting_account_manage_title), false)
            accountManageCell.setOnClickListener(SettingClickListener(this@SettingActivity, 4))
            logoutTv.setOnClickListener(SettingClickListener(this@SettingActivity, 5))
        }

        // Route and LogoutEvent arrive on the view model's events and are handled in onUiEvent
        // below.
        observeViewModel(viewModel) {
            // The size is computed on each creation from externalCacheDir, which may be null; the
            // view model then reports 0.
            dispatchIntent(LoadCacheSize(externalCacheDir))
            cacheSizeFlow.observeFlow(this@SettingActivity, block = SettingActionHandler(this@SettingActivity, 0))
        }
    }

    override fun onUiEvent(event: BaseUiEvent) {
        super.onUiEvent(event)

        // Other event types get only the base handling above.
        when (event) {
            is LogoutEvent -> navigate("/login/LoginActivity")
            is Route -> navigate(event.route)
        }
    }

}
