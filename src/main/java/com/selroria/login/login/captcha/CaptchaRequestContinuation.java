/*
 * Carries resume state for CaptchaViewModel.loadAccountsAndLogin and has two saved slots; t stores
 * the incoming value, sets the top bit of label and calls that static method again with this
 * object.
 */
package com.selroria.login.login.captcha;

public final class CaptchaRequestContinuation extends e8.c_2 {
    int label;
    Object result;
    Object savedFirst;
    Object savedSecond;
    final CaptchaViewModel this$0;

    public CaptchaRequestContinuation(CaptchaViewModel captchaViewModel, e8.c_2 continuation) {
        super(continuation);
        this.this$0 = captchaViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CaptchaViewModel.loadAccountsAndLogin(this.this$0, this);
    }
}
