package com.selroria.login.login.address;

import androidx.compose.runtime.v1_2;

import dialog.DialogHelper;
import model.Address;
import app.ui.ViewHelper;

/**
 * One supplier for three row actions on an address, chosen by type; every branch returns unit.
 */
public final class AddressManageActionSupplier implements m8.a_2 {
    public final int type;
    public final AddressManageActivity activity;
    public final Address address;

    public AddressManageActionSupplier(AddressManageActivity addressManageActivity, Address address, int i) {
        this.type = i;
        this.activity = addressManageActivity;
        this.address = address;
    }

    @Override
    public final Object a() {
        int i = this.type;
        z7.a0_2 unit = z7.a0_2.a;
        Address address = this.address;
        AddressManageActivity addressManageActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = AddressManageActivity.DEFAULT_VALUE;
                // Asks for confirmation instead of deleting straight away.
                DialogHelper.showConfirmDialog(addressManageActivity, "是否确认删除该服务配置", new v1_2(2, addressManageActivity, address));
                return unit;
            case 1:
                int i3 = AddressManageActivity.DEFAULT_VALUE;
                ((AddressManageViewModel) addressManageActivity.viewModel.getValue()).dispatchIntent(new AddressSetDefaultIntent(address));
                return unit;
            // Any type other than 0 or 1 opens the add/edit screen for this address.
            default:
                int i4 = AddressManageActivity.DEFAULT_VALUE;
                ViewHelper.navigate(addressManageActivity, "/login/AddressAddEditActivity", null, new a8.a_2(16, address), 2);
                return unit;
        }
    }
}
