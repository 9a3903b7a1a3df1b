package com.selroria.builder.main.setting;

import android.view.View;

import androidx.room.z_2;

import com.selroria.basic.data.AppConfig;
import com.selroria.builder.R;
import com.selroria.login.update.CheckUpdateIntent;
import com.selroria.login.update.UpdateViewModel;

import app.common.LambdaAction;
import helpers.AppHelper;
import navigation.Router;
import routes.WebRoute;

/**
 * One listener class serves every About row. The index is fixed at construction: 0 checks for an
 * update, 1 opens the agreement, 2 opens the privacy policy, and any other value opens the
 * third-party page.
 */
public final class AboutClickListener implements View.OnClickListener {

    public final int index;

    public final AboutActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                int initialId = AboutActivity.INITIAL_ID;
                // The loading callback is set before the intent is dispatched, so it is already in
                // place when the check runs.
                activity.loadingState = new LambdaAction(14, activity);
                ((UpdateViewModel) activity.viewModel.getValue()).dispatchIntent(new CheckUpdateIntent(false));
                break;
            }
            case 1: {
                int initialId = AboutActivity.INITIAL_ID;
                // The page address is AppConfig.baseOrigin combined with the hash route. The title
                // comes from a string resource.
                AppHelper.openRoute(
                        activity,
                        new WebRoute(4, androidx.compose.runtime.r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/common/agreement"), z_2.x0(activity, R.string.user_agreement)));
                break;
            }
            case 2: {
                int initialId = AboutActivity.INITIAL_ID;
                AppHelper.openRoute(
                        activity,
                        new WebRoute(4, androidx.compose.runtime.r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/common/privacy"), z_2.x0(activity, R.string.privacy_policy)));
                break;
            }
            // Every index other than 0 to 2 lands here, including the 3 that AboutActivity passes
            // for the ICP text.
            default: {
                int initialId = AboutActivity.INITIAL_ID;
                Router.navigate(activity, "/h5/ThirdH5Activity", null, new androidx.compose.runtime.snapshots.a_2(13), 2);
                break;
            }
        }
    }

    public AboutClickListener(AboutActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
