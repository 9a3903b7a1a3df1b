/*
 * Carries resume state for CaptchaViewModel.loadTenantsAndLogin; t stores the incoming value in
 * result, sets the top bit of label and calls that static method again with this object.
 */
package com.selroria.login.login.captcha;

public final class CaptchaVerifyContinuation extends e8.c_2 {
    int label;
    Object result;
    Object savedFirst;
    final CaptchaViewModel this$0;

    public CaptchaVerifyContinuation(CaptchaViewModel captchaViewModel, e8.c_2 continuation) {
        super(continuation);
        this.this$0 = captchaViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CaptchaViewModel.loadTenantsAndLogin(this.this$0, this);
    }
}
