/*
 * Handles taps on the About screen, with the action picked by the index given at construction.
 * Index 0 starts an update check. Indices 1 and 2 open the agreement and privacy H5 pages under
 * AppConfig's base origin. Any other index, including 3, opens ThirdH5Activity on the public
 * filing site.
 */
package com.selroria.builder.main.setting;

import android.view.View;

import com.selroria.basic.data.AppConfig;
import com.selroria.basic.ktx.RouterKt;
import com.selroria.basic.router.H5Param;
import com.selroria.basic.router.H5ParamKt;
import com.selroria.builder.R;
import com.selroria.login.update.UpdateIntent;

import kotlin.Unit;
import toast.ToastUtils;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; AboutActivity passes 0 to 3.
     */
    public final int index;

    public final AboutActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // The callback is set before the check is dispatched, and it toasts only when the
                // result says no newer version exists.
                activity.setLoadingState(hasUpdate -> {
                    if (!hasUpdate) {
                        ToastUtils.show(activity, "当前已是最新版本");
                    }
                    return Unit.INSTANCE;
                });
                // false is passed through to CheckUpdate unchanged.
                activity.getViewModel().dispatchIntent(new UpdateIntent.CheckUpdate(false));
                break;
            }
            case 1: {
                H5ParamKt.openWebPage(
                        activity,
                        new H5Param(AppConfig.INSTANCE.getBaseOrigin() + "/builder-h5/#/home/common/agreement", activity.getString(R.string.user_agreement), null));
                break;
            }
            case 2: {
                H5ParamKt.openWebPage(
                        activity,
                        new H5Param(AppConfig.INSTANCE.getBaseOrigin() + "/builder-h5/#/home/common/privacy", activity.getString(R.string.privacy_policy), null));
                break;
            }
            // Reached by index 3 and by any index outside 0 to 2.
            default: {
                // The ICP filing is looked up on the public filing site.
                RouterKt.navigate(activity, "/h5/ThirdH5Activity", null, navigator -> {
                    navigator.withString("url", "https://beian.miit.gov.cn/");
                    return Unit.INSTANCE;
                });
                break;
            }
        }
    }

    public AboutClickListener(AboutActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
