package com.selroria.builder.main.setting;

import android.view.View;

import androidx.room.z_2;

import com.selroria.basic.data.AppConfig;
import com.selroria.builder.R;

import dialogs.DialogHelper;
import helpers.AppHelper;
import navigation.Router;
import routes.WebRoute;

/**
 * The index picks the action: 0 clears the cache, 1 edits the password, 2 opens feedback, 3 opens
 * About, 4 goes to account management, and any other value asks to confirm logout.
 */
public final class SettingClickListener implements View.OnClickListener {

    public final int index;

    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                ((SettingViewModel) activity.viewModel.getValue()).dispatchIntent(new ClearCacheIntent(activity.getExternalCacheDir()));
                break;
            }
            case 1: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                AppHelper.openRoute(
                        activity,
                        new WebRoute(4, androidx.compose.runtime.r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/account/password/edit"), z_2.x0(activity, R.string.setting_modify_password_title)));
                break;
            }
            case 2: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                AppHelper.openRoute(
                        activity,
                        new WebRoute(4, androidx.compose.runtime.r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/common/feedback"), z_2.x0(activity, R.string.setting_feedback_title)));
                break;
            }
            case 3: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                Router.navigate(activity, "/main/AboutActivity", null, null, 6);
                break;
            }
            case 4: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                ((SettingViewModel) activity.viewModel.getValue()).dispatchIntent(AccountManageRoute.INSTANCE);
                break;
            }
            default: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                // Logout happens only after the user confirms. The dialog action is handled by
                // SettingActionHandler with index 1.
                DialogHelper.showConfirmDialog(activity, "确认退出当前账号？", new SettingActionHandler(activity, 1));
                break;
            }
        }
    }

    public SettingClickListener(SettingActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
