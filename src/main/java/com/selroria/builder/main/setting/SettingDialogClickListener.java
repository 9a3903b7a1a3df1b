/*
 * Dialog button listener, with the action picked by index. Index 0 dispatches LogoutIntent to
 * SettingActivity's ViewModel. Index 1 calls k(true) on CheckUpdateActivity's loadingState. Any
 * other index routes to the login screen.
 */
package com.selroria.builder.main.setting;

import android.app.Activity;
import android.content.DialogInterface;

import com.selroria.login.update.CheckUpdateActivity;

import navigation.Router;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {

    public final int index;

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            // The activity must be a SettingActivity here, or the cast throws ClassCastException.
            case 0: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                ((SettingViewModel) ((SettingActivity) activity).viewModel.getValue()).dispatchIntent(LogoutIntent.INSTANCE);
                break;
            }
            case 1: {
                ((CheckUpdateActivity) activity).loadingState.k(true);
                break;
            }
            default: {
                Router.navigate(activity, "/login/LoginActivity", null, null, 6);
                break;
            }
        }
    }

    public SettingDialogClickListener(Activity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
