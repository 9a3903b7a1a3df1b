package com.selroria.login.login.account;

import android.view.View;

import com.selroria.basic.data.AppConfig;

import web.WebH5Request;

/**
 * One listener class serves two buttons, chosen by type.
 */
public final class AccountLoginClickListener implements View.OnClickListener {
    public final int type;
    public final AccountLoginFragment fragment;

    public AccountLoginClickListener(AccountLoginFragment accountLoginFragment, int i) {
        this.type = i;
        this.fragment = accountLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // Opens the forgot-password page built on AppConfig.baseOrigin.
            case 0:
                WebH5Request request = new WebH5Request(4, androidx.compose.runtime.r_2.j(AppConfig.baseOrigin, "/builder-h5/#/home/account/password/forget"), "忘记密码");
                m1.a_2.F(this.fragment, request);
                return;
            // Every type other than 0 starts a login.
            default:
                this.fragment.getAccountViewModel().dispatchIntent(LoginClickIntent.INSTANCE);
                return;
        }
    }
}
