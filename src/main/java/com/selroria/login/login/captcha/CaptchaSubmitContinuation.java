/*
 * Carries resume state for CaptchaViewModel.loginTenant; t stores the incoming value in result,
 * sets the top bit of label and calls loginTenant again with null and this object.
 */
package com.selroria.login.login.captcha;

public final class CaptchaSubmitContinuation extends e8.c_2 {
    int label;
    Object result;
    Object savedFirst;
    final CaptchaViewModel this$0;

    public CaptchaSubmitContinuation(CaptchaViewModel captchaViewModel, e8.c_2 continuation) {
        super(continuation);
        this.this$0 = captchaViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loginTenant(null, this);
    }
}
