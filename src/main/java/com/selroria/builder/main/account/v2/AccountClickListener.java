/*
 * Handles the two clicks of AccountManageV2Activity, chosen by action. Action 0 reads the current
 * AccountUiState and picks the phone bind or unbind route, then passes the route to m1.a_2.E
 * wrapped in v6.a_2. Any other action builds and shows a c5.b_2 dialog about cancelling the
 * account.
 */
package com.selroria.builder.main.account.v2;

import android.view.View;

import androidx.compose.runtime.r_2;
import androidx.room.z_2;

import com.selroria.basic.data.AppConfig;
import com.selroria.builder.R;

import v8.l_2;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountManageV2Activity activity;

    public AccountClickListener(AccountManageV2Activity accountManageV2Activity, int action) {
        this.action = action;
        this.activity = accountManageV2Activity;
    }

    @Override
    public final void onClick(View view) {
        c5.b_2 dialogBuilder;
        AccountManageV2Activity accountManageV2Activity;
        String phone;
        String buildBaseH5Url;
        switch (this.action) {
            case 0:
                AccountUiState state = (AccountUiState) this.activity.uiState.getValue();
                int initialValue = AccountManageV2Activity.INITIAL_VALUE;
                phone = state.phone;
                // A null phone, or one for which l_2.y0 holds, takes the bind route; any other
                // phone takes the unbind route.
                if (phone == null || l_2.y0(phone)) {
                    accountManageV2Activity = this.activity;
                    // Both routes join AppConfig.baseOrigin with a fixed hash path through r_2.j,
                    // so they use whatever origin is set at click time.
                    buildBaseH5Url = r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/account/phone/bind");
                } else {
                    accountManageV2Activity = this.activity;
                    buildBaseH5Url = r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/account/phone/unbind");
                }
                m1.a_2.E(accountManageV2Activity, new v6.a_2(6, buildBaseH5Url, null));
                return;
            default:
                int dialogInitialValue = AccountManageV2Activity.INITIAL_VALUE;
                AccountManageV2Activity dialogActivity = this.activity;
                dialogBuilder = new c5.b_2(dialogActivity);
                i.b_2 params = (i.b_2) dialogBuilder.e;
                params.f = "请联系企业管理员完成账号注销";
                params.d = "提示";
                dialogBuilder.q("确定", null);
                // This second write to params.d replaces the earlier title, so the cancel-account
                // title string is the one left set.
                params.d = z_2.x0(dialogActivity, R.string.setting_cancel_account_title);
                dialogBuilder.q("我知道了", null);
                dialogBuilder.e().show();
        }
    }
}
