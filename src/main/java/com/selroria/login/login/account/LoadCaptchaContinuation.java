/*
 * Keeps only label and result for LoginViewModel.loadCaptcha. t stores the value it receives, sets
 * label's sign bit and calls loadCaptcha again on the view model, passing this object.
 */
package com.selroria.login.login.account;

public final class LoadCaptchaContinuation extends e8.c_2 {
    final /* synthetic */ LoginViewModel viewModel;
    int label;
    Object result;

    public LoadCaptchaContinuation(LoginViewModel loginViewModel, e8.c_2 continuation) {
        super(continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadCaptcha(this);
    }
}
