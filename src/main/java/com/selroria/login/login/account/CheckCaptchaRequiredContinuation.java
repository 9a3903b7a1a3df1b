/*
 * Keeps LoginViewModel.checkCaptchaRequired's saved boolean Z$0, label and result. t stores the
 * value it receives, sets label's sign bit and calls checkCaptchaRequired again, passing this
 * object.
 */
package com.selroria.login.login.account;

public final class CheckCaptchaRequiredContinuation extends e8.c_2 {
    final /* synthetic */ LoginViewModel viewModel;
    boolean Z$0;
    int label;
    Object result;

    public CheckCaptchaRequiredContinuation(LoginViewModel loginViewModel, e8.c_2 continuation) {
        super(continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.checkCaptchaRequired(this.viewModel, this);
    }
}
