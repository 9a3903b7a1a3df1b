/*
 * Runs one of three actions on a single address from AddressManageActivity, chosen by type. Type 0
 * asks for confirmation before deleting, through AddressDialogClickListener type 0; type 1 sends
 * Select for the address; any other type opens the add/edit screen with the address attached. Each
 * action returns Unit.
 */
package com.selroria.login.login.address;

import com.selroria.basic.ktx.RouterKt;
import com.selroria.basic.room.entity.Address;
import com.selroria.basic.ui.DialogHelper;

import kotlin.Unit;

public final class AddressManageActionSupplier implements kotlin.jvm.functions.Function0<Unit> {
    public final int type;
    public final AddressManageActivity activity;
    public final Address address;

    public AddressManageActionSupplier(AddressManageActivity addressManageActivity, Address address, int i) {
        this.type = i;
        this.activity = addressManageActivity;
        this.address = address;
    }

    @Override
    public final Unit invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        Address address = this.address;
        AddressManageActivity addressManageActivity = this.activity;
        switch (i) {
            case 0:
                // This only shows the dialog; the Delete intent goes out later, when the button
                // fires AddressDialogClickListener with this same address.
                DialogHelper.showConfirmDialog(addressManageActivity, "是否确认删除该服务配置", new AddressDialogClickListener(addressManageActivity, address, 0));
                return unit;
            case 1:
                // Selection is left entirely to the view model; nothing on screen changes here
                // directly.
                addressManageActivity.getViewModel().dispatchIntent(new Select(address));
                return unit;
            default:
                // The lambda puts the address under the key "address", so the add/edit screen gets
                // the row to edit as a Parcelable extra.
                RouterKt.navigate(addressManageActivity, "/login/AddressAddEditActivity", null, navigator -> {
                    navigator.withParcelable("address", address);
                    return Unit.INSTANCE;
                });
                return unit;
        }
    }
}
