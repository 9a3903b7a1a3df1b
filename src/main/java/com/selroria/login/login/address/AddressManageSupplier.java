/*
 * Returns one of three values from AddressManageActivity, chosen by the type set at construction:
 * 0 calls d(), 1 calls f(), and any other value calls e(). Each a() call asks the activity again.
 */
package com.selroria.login.login.address;

public final class AddressManageSupplier implements m8.a_2 {
    public final int type;
    public final AddressManageActivity activity;

    public AddressManageSupplier(AddressManageActivity addressManageActivity, int i) {
        this.type = i;
        this.activity = addressManageActivity;
    }

    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.f();
            default:
                return this.activity.e();
        }
    }
}
