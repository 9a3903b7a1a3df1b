/*
 * Keeps LoginViewModel.checkAccount's saved values (L$0 to L$2, label and result) from one of its
 * calls to the next. t stores the value it receives, sets label's sign bit and calls checkAccount
 * again, passing itself.
 */
package com.selroria.login.login.account;

public final class CheckAccountContinuation extends e8.c_2 {
    final /* synthetic */ LoginViewModel viewModel;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;

    public CheckAccountContinuation(LoginViewModel loginViewModel, e8.c_2 continuation) {
        super(continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginViewModel.checkAccount(this.viewModel, this);
    }
}
