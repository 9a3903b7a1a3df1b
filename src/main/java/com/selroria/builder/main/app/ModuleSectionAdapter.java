package com.selroria.builder.main.app;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selroria.builder.R$id;
import com.selroria.builder.R$layout;

import f3.c1_2;

import java.util.List;

public final class ModuleSectionAdapter extends k4.a_2 {
    public ModuleSectionAdapter(int layoutResId, List datas) {
        super(layoutResId, datas);
    }

    @Override
    public final n4.a_2 p(Context context, ViewGroup container) {
        return new n4.a_2(container, R$layout.rv_item_module_section);
    }

    @Override
    public final void o(c1_2 holder, int position, Object obj) {
        n4.a_2 itemViewHolder = (n4.a_2) holder;
        List list;
        SectionModule sectionModule = (SectionModule) obj;
        // A null item still binds: the title gets null and the nested list falls back to a8.v_2.c.
        itemViewHolder.t(sectionModule != null ? sectionModule.section : null, R$id.module_section_tv);
        RecyclerView recyclerView = (RecyclerView) itemViewHolder.r(R$id.module_rv);
        // With a null recyclerView the nested list is skipped, but the section title above is
        // still set.
        if (recyclerView != null) {
            if (sectionModule != null) {
                list = sectionModule.modules;
            } else {
                list = null;
            }
            if (list == null) {
                list = a8.v_2.c;
            }
            // A new nested adapter and click listener are made on every bind, so nothing from a
            // recycled row's previous item carries over.
            k4.a_2 moduleListAdapter = new c7.b_2(list, 2, 1);
            androidx.compose.runtime.q_2 itemClickCallback = new androidx.compose.runtime.q_2(4, moduleListAdapter);
            moduleListAdapter.e = new com.selroria.basic.ktx.AdapterItemClickListener(moduleListAdapter, itemClickCallback);
            recyclerView.setAdapter(moduleListAdapter);
        }
    }
}
