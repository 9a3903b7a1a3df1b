/*
 * Runs when the image-captcha dialog appears. It attaches a click handler to the dialog, clears
 * the captcha input and hands a new CaptchaKeyboardCoroutine to y_2.p.
 */
package com.selroria.login.login.captcha;

import android.content.DialogInterface;

import com.selroria.login.login.ImgCaptchaEditText;

public final class CaptchaDialogShowListener implements DialogInterface.OnShowListener {
    public final i.f_2 dialog;
    public final CaptchaLoginFragment fragment;

    public CaptchaDialogShowListener(i.f_2 alertDialog, CaptchaLoginFragment captchaLoginFragment) {
        this.dialog = alertDialog;
        this.fragment = captchaLoginFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        i.f_2 alertDialog = this.dialog;
        CaptchaLoginFragment captchaLoginFragment = this.fragment;
        // A new ClickHandler of kind 4, holding this fragment and this dialog, is set on each
        // show.
        alertDialog.i_3.i.setOnClickListener(new views.ClickHandler(4, captchaLoginFragment, alertDialog));
        ((ImgCaptchaEditText) captchaLoginFragment.getImgCaptchaInput().getValue()).getEditText().setText("");
        kotlinx.coroutines.y_2.p(androidx.lifecycle.v0_2.g(alertDialog), null, null, new CaptchaKeyboardCoroutine(captchaLoginFragment, null), 3);
    }
}
