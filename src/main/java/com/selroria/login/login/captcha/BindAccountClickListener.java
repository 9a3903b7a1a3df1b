package com.selroria.login.login.captcha;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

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
                Dialog dialog = this.fragment.j0;
                // j0 is null when no dialog exists yet. Null is then passed on as the window.
                if (dialog != null) {
                    window = dialog.getWindow();
                } else {
                    window = null;
                }
                j4.m_2.n(window);
                return;
            case 1:
                this.fragment.R();
                return;
            case 2:
                this.fragment.R();
                return;
            default:
                BindAccountDialogFragment bindAccountDialogFragment = this.fragment;
                // The account is sent as phone@scope with the captcha code. For example, phone
                // "123" and scope "x" give "123@x".
                bindAccountDialogFragment.onBindSuccess.i(bindAccountDialogFragment.phoneNumber + '@' + bindAccountDialogFragment.getScope(), bindAccountDialogFragment.captchaCode);
                return;
        }
    }
}
