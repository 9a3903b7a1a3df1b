package com.selroria.login.login.captcha;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import util.ActivityTracker;

/**
 * One listener serves several controls of BindAccountDialogFragment, and kind picks the action.
 */
public final class BindAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final BindAccountDialogFragment fragment;

    public BindAccountClickListener(BindAccountDialogFragment bindAccountDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = bindAccountDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Window window;
        switch (kind) {
            case 0:
                Dialog dialog = this.fragment.getDialog();
                // The dialog is null when none exists yet; there is then no keyboard to hide.
                if (dialog != null) {
                    window = dialog.getWindow();
                } else {
                    window = null;
                }
                if (window != null) {
                    ActivityTracker.hideSoftInput(window);
                }
                return;
            case 1:
                this.fragment.dismiss();
                return;
            case 2:
                this.fragment.dismiss();
                return;
            default:
                BindAccountDialogFragment bindAccountDialogFragment = this.fragment;
                // The account is sent as account@scope with the password. For example, account
                // "123" and scope "x" give "123@x".
                bindAccountDialogFragment.getOnBindSuccess().invoke(bindAccountDialogFragment.getPhoneNumber() + '@' + bindAccountDialogFragment.getScope(), bindAccountDialogFragment.getCaptchaCode());
                return;
        }
    }
}
