/*
 * Binds Announce items into the layout shared with knowledge rows. The top tag shows only when
 * topStatus is 1. The text is the catalog name in 【】 brackets followed by the title, with null
 * parts shown as empty, and the date goes through AdapterStates.formatDate.
 */
package com.selroria.builder.main.home;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.selroria.builder.R;

public final class HomeAnnounceAdapter extends BaseQuickAdapter<Announce, QuickViewHolder> {

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup container, int viewType) {
        return new QuickViewHolder(R.layout.rv_item_announce_knowledge, container);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder holder, int position, Announce announce) {
        boolean hideTopTag;
        Integer num = null;
        if (announce != null) {
            num = announce.getTopStatus();
        }
        // Null, 0, 2 or any other status hides the tag; only 1 shows it.
        if (num != null && num.intValue() == 1) {
            hideTopTag = false;
        } else {
            hideTopTag = true;
        }
        holder.setGone(R.id.tag_top, hideTopTag);
        String catalogName = null;
        if (announce != null) {
            catalogName = announce.getAnnounceCatalogName();
        }
        if (catalogName == null) {
            catalogName = "";
        }
        String title = null;
        if (announce != null) {
            title = announce.getTitle();
        }
        // A null catalog and title X give 【】X; a catalog Notice and a null title give 【Notice】.
        holder.setText(R.id.content_tv, "【" + catalogName + "】" + (title == null ? "" : title));
        holder.setText(R.id.date_tv, AdapterStates.formatDate(announce != null ? announce.getIssueDate() : null));
    }
}
