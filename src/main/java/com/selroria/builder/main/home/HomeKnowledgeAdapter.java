/*
 * Binds Knowledge items into the layout shared with announce rows. The top tag shows only when
 * topStatus is 1, the title is shown as plain text with null turned into an empty string, and the
 * date goes through AdapterStates.formatDate.
 */
package com.selroria.builder.main.home;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.selroria.builder.R;

public final class HomeKnowledgeAdapter extends BaseQuickAdapter<Knowledge, QuickViewHolder> {

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup container, int viewType) {
        return new QuickViewHolder(R.layout.rv_item_announce_knowledge, container);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder holder, int position, Knowledge knowledge) {
        boolean hideTopTag;
        Integer num = null;
        if (knowledge != null) {
            num = knowledge.getTopStatus();
        }
        // Null, 0 or any other status hides the tag; only 1 shows it.
        if (num != null && num.intValue() == 1) {
            hideTopTag = false;
        } else {
            hideTopTag = true;
        }
        holder.setGone(R.id.tag_top, hideTopTag);
        String title = null;
        if (knowledge != null) {
            title = knowledge.getTitle();
        }
        if (title == null) {
            title = "";
        }
        // Unlike announce rows, there is no bracketed catalog prefix.
        holder.setText(R.id.content_tv, title);
        holder.setText(R.id.date_tv, AdapterStates.formatDate(knowledge != null ? knowledge.getIssueDate() : null));
    }
}
