/*
 * Keeps LoginViewModel.doLogin's saved L$0, label and result. t stores the value it receives, sets
 * label's sign bit and calls doLogin again, passing this object.
 */
package com.selroria.login.login.account;

public final class DoLoginContinuation extends e8.c_2 {
    final /* synthetic */ LoginViewModel viewModel;
    Object L$0;
    int label;
    Object result;

    public DoLoginContinuation(LoginViewModel loginViewModel, e8.c_2 continuation) {
        super(continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.doLogin(this.viewModel, this);
    }
}
