/*
 * Adapts LoginCallback so each onComplete sends the singleton CaptchaRefreshIntent to the view
 * model of the fragment it holds.
 */
package com.selroria.login.login.captcha;

import com.selroria.login.login.LoginCallback;

public final class ImgCaptchaRefreshListener implements LoginCallback {
    public final CaptchaLoginFragment fragment;

    public ImgCaptchaRefreshListener(CaptchaLoginFragment captchaLoginFragment) {
        this.fragment = captchaLoginFragment;
    }

    @Override
    public void onComplete() {
        this.fragment.getViewModel().dispatchIntent(CaptchaRefreshIntent.INSTANCE);
    }
}
