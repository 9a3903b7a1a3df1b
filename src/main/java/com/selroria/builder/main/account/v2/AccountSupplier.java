/*
 * Forwards to AccountManageV2Activity by kind: 0 returns its d, 1 its f, and any other kind its e,
 * so an unknown kind falls through to e instead of failing.
 */
package com.selroria.builder.main.account.v2;

public final class AccountSupplier implements m8.a_2 {
    public final int kind;
    public final AccountManageV2Activity activity;

    public AccountSupplier(AccountManageV2Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.f();
            default:
                return this.activity.e();
        }
    }
}
