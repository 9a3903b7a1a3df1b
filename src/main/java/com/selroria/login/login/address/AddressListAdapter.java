/*
 * Binds Address rows to rv_item_address views. Each row shows the address's name and url, and a
 * check mark appears only on the row whose id equals selectedId.
 */
package com.selroria.login.login.address;

import android.content.Context;
import android.view.ViewGroup;

import com.selroria.login.R;


import java.util.List;

import com.selroria.basic.room.entity.Address;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.Objects;

public final class AddressListAdapter extends BaseQuickAdapter<Address, QuickViewHolder> {
    /**
     * Id of the row to mark. Changing it redraws nothing by itself; rows pick up the new value the
     * next time they are bound. The default of 0 matches an address whose id is 0.
     */
    public int selectedId;

    public AddressListAdapter() {
        super();
    }

    @Override
    public final void onBindViewHolder(QuickViewHolder itemViewHolder, int position, Address address) {
        // A null address or a null name shows as an empty string, because Objects.toString falls
        // back to "", not "null".
        itemViewHolder.setText(R.id.tv_name, Objects.toString(address != null ? address.getName() : null, ""));
        itemViewHolder.setText(R.id.tv_url, Objects.toString(address != null ? address.getUrl() : null, ""));
        // setGone(true) hides the mark, so a null address never shows it.
        itemViewHolder.setGone(R.id.iv_checked, !(address != null && address.getId() == this.selectedId));
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new QuickViewHolder(R.layout.rv_item_address, viewGroup);
    }
}
