package com.selroria.builder.main.home;

import android.content.Context;
import android.view.ViewGroup;

import com.selroria.builder.R$id;
import com.selroria.builder.R$layout;

import java.util.List;

public final class HomeAnnounceAdapter extends k4.a_2 {
    public HomeAnnounceAdapter(int layoutResId, List datas) {
        super(layoutResId, datas);
    }

    @Override
    public final n4.a_2 p(Context context, ViewGroup container) {
        return new n4.a_2(container, R$layout.rv_item_announce_knowledge);
    }

    @Override
    public final void o(f3.c1_2 holder, int position, Object obj) {
        n4.a_2 itemViewHolder = (n4.a_2) holder;
        boolean hideTopTag;
        Announce announce = (Announce) obj;
        int tagTopId = R$id.tag_top;
        Integer num = null;
        if (announce != null) {
            num = announce.getTopStatus();
        }
        // Only topStatus exactly 1 clears hideTopTag; null, 0, 2 or any other value sets it.
        if (num != null && num.intValue() == 1) {
            hideTopTag = false;
        } else {
            hideTopTag = true;
        }
        itemViewHolder.s(tagTopId, hideTopTag);
        String catalogName = null;
        if (announce != null) {
            catalogName = announce.getAnnounceCatalogName();
        }
        // A null catalog name or title becomes empty text, e.g. catalog null and title "Safety"
        // gives "【】Safety".
        if (catalogName == null) {
            catalogName = "";
        }
        String title = null;
        if (announce != null) {
            title = announce.getTitle();
        }
        itemViewHolder.t("【" + catalogName + "】" + (title == null ? "" : title), R$id.content_tv);
        itemViewHolder.t(b.a_2.o(announce != null ? announce.getIssueDate() : null), R$id.date_tv);
    }
}
