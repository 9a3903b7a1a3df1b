/*
 * Handles taps on the settings screen, with the action picked by the index given at construction.
 * Index 0 asks the ViewModel to clear the external cache directory, and index 4 dispatches the
 * account-management route. Indices 1 and 2 open the password-edit and feedback H5 pages, and
 * index 3 routes to AboutActivity. Any other index shows a logout confirmation dialog.
 */
package com.selroria.builder.main.setting;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selroria.basic.data.AppConfig;
import com.selroria.basic.ktx.RouterKt;
import com.selroria.basic.router.H5Param;
import com.selroria.basic.router.H5ParamKt;
import com.selroria.builder.R;

public final class SettingClickListener implements View.OnClickListener {

    public final int index;

    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // getExternalCacheDir returns null when shared storage is unavailable, and that
                // null goes into the intent unchanged.
                activity.getViewModel().dispatchIntent(new ClearCacheIntent(activity.getExternalCacheDir()));
                break;
            }
            case 1: {
                H5ParamKt.openWebPage(
                        activity,
                        new H5Param(AppConfig.INSTANCE.getBaseOrigin() + "/builder-h5/#/home/account/password/edit", activity.getString(R.string.setting_modify_password_title), null));
                break;
            }
            case 2: {
                H5ParamKt.openWebPage(
                        activity,
                        new H5Param(AppConfig.INSTANCE.getBaseOrigin() + "/builder-h5/#/home/common/feedback", activity.getString(R.string.setting_feedback_title), null));
                break;
            }
            case 3: {
                // The navigator callback adds nothing to the route.
                RouterKt.navigate(activity, "/main/AboutActivity", null, navigator -> kotlin.Unit.INSTANCE);
                break;
            }
            case 4: {
                activity.getViewModel().dispatchIntent(AccountManageRoute.INSTANCE);
                break;
            }
            default: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setMessage("确认退出当前账号？");
                // SettingActionHandler with index 1 configures the builder, and it has to do so
                // before show.
                new SettingActionHandler(activity, 1).invoke(builder);
                builder.show();
                break;
            }
        }
    }

    public SettingClickListener(SettingActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
