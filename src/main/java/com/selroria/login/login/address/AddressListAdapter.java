package com.selroria.login.login.address;

import android.content.Context;
import android.view.ViewGroup;

import com.selroria.login.R;

import f3.c1_2;

import java.util.List;

import model.Address;

public final class AddressListAdapter extends k4.a_2 {
    /**
     * Starts at 0, so an address with id 0 counts as selected until this is set.
     */
    public int selectedId;

    public AddressListAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public final void o(c1_2 holder, int i, Object obj) {
        n4.a_2 itemViewHolder = (n4.a_2) holder;
        Address address = (Address) obj;
        itemViewHolder.t(androidx.room.z_2.k0(address != null ? address.name : null), R.id.tv_name);
        itemViewHolder.t(androidx.room.z_2.k0(address != null ? address.url : null), R.id.tv_url);
        // Passes true unless this address's id equals selectedId; a null address always gets true.
        itemViewHolder.s(R.id.iv_checked, true ^ (address != null && address.id == this.selectedId));
    }

    @Override
    public final n4.a_2 p(Context context, ViewGroup viewGroup) {
        return new n4.a_2(viewGroup, R.layout.rv_item_address);
    }
}
