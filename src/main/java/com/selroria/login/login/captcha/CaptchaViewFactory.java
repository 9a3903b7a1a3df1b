/*
 * Produces a value chosen by kind each time a() is called. Kind 0 builds a padded image-captcha
 * input. Kinds 1 to 3 call refreshButton.a() and dispatch SubmitIntent. Any other kind builds the
 * captcha dialog. Every branch works only through the fragment given to the constructor.
 */
package com.selroria.login.login.captcha;

import com.selroria.login.login.ImgCaptchaEditText;

/**
 * 图形验证码视图：初始化、刷新验证码、点击验证弹窗
 */
public final class CaptchaViewFactory implements m8.a_2 {
    public final int kind;
    public final CaptchaLoginFragment fragment;

    public CaptchaViewFactory(CaptchaLoginFragment captchaLoginFragment, int kind) {
        this.kind = kind;
        this.fragment = captchaLoginFragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                CaptchaLoginFragment captchaLoginFragment = this.fragment;
                ImgCaptchaEditText imgCaptchaEditText = new ImgCaptchaEditText(captchaLoginFragment.I(), null);
                // The same value from ea.a_2.y(24) pads all four sides.
                int padding = ea.a_2.y(24);
                imgCaptchaEditText.setPadding(padding, padding, padding, padding);
                // The refresh listener sends CaptchaRefreshIntent whenever the input calls
                // onComplete on it.
                imgCaptchaEditText.setOnUpdateImgCaptchaListener(new ImgCaptchaRefreshListener(captchaLoginFragment));
                return imgCaptchaEditText;
            case 1:
                CaptchaLoginFragment captchaLoginFragment2 = this.fragment;
                ((databinding.FragmentCaptchaLoginBinding) captchaLoginFragment2.getBinding()).refreshButton.a();
                // Kinds 1, 2 and 3 run identical code and return Unit.
                captchaLoginFragment2.getViewModel().dispatchIntent(SubmitIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                CaptchaLoginFragment captchaLoginFragment3 = this.fragment;
                ((databinding.FragmentCaptchaLoginBinding) captchaLoginFragment3.getBinding()).refreshButton.a();
                captchaLoginFragment3.getViewModel().dispatchIntent(SubmitIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                CaptchaLoginFragment captchaLoginFragment4 = this.fragment;
                ((databinding.FragmentCaptchaLoginBinding) captchaLoginFragment4.getBinding()).refreshButton.a();
                captchaLoginFragment4.getViewModel().dispatchIntent(SubmitIntent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                CaptchaLoginFragment captchaLoginFragment5 = this.fragment;
                c5.b_2 alertDialogBuilder = new c5.b_2(captchaLoginFragment5.I());
                i.b_2 alertDialogParams = (i.b_2) alertDialogBuilder.e;
                alertDialogParams.d = "请输入图片验证码";
                // The dialog content is the input held by imgCaptchaLazy, which is taken from the
                // lazy holder through getValue.
                alertDialogParams.p = (ImgCaptchaEditText) ((z7.h_2) captchaLoginFragment5.imgCaptchaLazy).getValue();
                alertDialogBuilder.q("确定", null);
                alertDialogParams.i = "取消";
                alertDialogParams.j = null;
                i.f_2 alertDialogCreate = alertDialogBuilder.e();
                // The show listener is attached before the dialog is returned, so it is already in
                // place whenever the caller shows the dialog.
                alertDialogCreate.setOnShowListener(new CaptchaDialogShowListener(alertDialogCreate, captchaLoginFragment5));
                return alertDialogCreate;
        }
    }
}
