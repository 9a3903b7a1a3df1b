/*
 * Keeps SwitchTenant's saved L$0, label and result. t stores the value it receives, sets label's
 * sign bit and calls the view model's switchTenant again with null as the first argument and this
 * object as the second.
 */
package com.selroria.login.login.account;

public final class SwitchTenantContinuation extends e8.c_2 {
    final /* synthetic */ LoginViewModel viewModel;
    Object L$0;
    int label;
    Object result;

    public SwitchTenantContinuation(LoginViewModel loginViewModel, e8.c_2 continuation) {
        super(continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.switchTenant(null, this);
    }
}
