/*
 * Handles clicks for two controls of AccountLoginFragment, picked by the type given at
 * construction. Type 0 opens the forgot-password web page; every other type sends LoginClickIntent
 * to the fragment's account view model.
 */
package com.selroria.login.login.account;

import android.view.View;

import com.selroria.basic.data.AppConfig;
import com.selroria.basic.router.H5Param;
import com.selroria.basic.router.H5ParamKt;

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
            case 0:
                // The page URL is the configured base origin followed by a fixed route, so it
                // changes with AppConfig.
                H5Param request = new H5Param(AppConfig.INSTANCE.getBaseOrigin() + "/builder-h5/#/home/account/password/forget", "忘记密码", null);
                // requireContext throws IllegalStateException when the fragment is not attached.
                H5ParamKt.openWebPage(this.fragment.requireContext(), request);
                return;
            default:
                this.fragment.getAccountViewModel().dispatchIntent(LoginClickIntent.INSTANCE);
                return;
        }
    }
}
