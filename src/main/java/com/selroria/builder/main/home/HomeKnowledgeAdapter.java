package com.selroria.builder.main.home;

import android.content.Context;
import android.view.ViewGroup;

import com.selroria.builder.R$id;
import com.selroria.builder.R$layout;

import java.util.List;

public final class HomeKnowledgeAdapter extends k4.a_2 {
    public HomeKnowledgeAdapter(int layoutResId, List datas) {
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
        Knowledge knowledge = (Knowledge) obj;
        int tagTopId = R$id.tag_top;
        Integer num = null;
        if (knowledge != null) {
            num = knowledge.getTopStatus();
        }
        // Only topStatus exactly 1 clears hideTopTag; a null item or any other status sets it.
        if (num != null && num.intValue() == 1) {
            hideTopTag = false;
        } else {
            hideTopTag = true;
        }
        itemViewHolder.s(tagTopId, hideTopTag);
        int contentId = R$id.content_tv;
        String title = null;
        if (knowledge != null) {
            title = knowledge.getTitle();
        }
        // A null title shows as empty text; unlike announcements, no bracketed catalog prefix is
        // added.
        if (title == null) {
            title = "";
        }
        itemViewHolder.t(title, contentId);
        itemViewHolder.t(b.a_2.o(knowledge != null ? knowledge.getIssueDate() : null), R$id.date_tv);
    }
}
