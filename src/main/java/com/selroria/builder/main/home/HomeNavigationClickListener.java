/*
 * A click listener for the home tab's more links. Kind 0 opens the announce list page and any
 * other kind opens the knowledge list page; each builds its URL from AppConfig's base origin plus
 * a fixed path and opens it with a localized title and a null tenant id.
 */
package com.selroria.builder.main.home;

import android.view.View;

import com.selroria.basic.data.AppConfig;
import com.selroria.basic.router.H5Param;
import com.selroria.basic.router.H5ParamKt;
import com.selroria.builder.R;

public final class HomeNavigationClickListener implements View.OnClickListener {

    public final int kind;

    public final HomeFragment fragment;

    public HomeNavigationClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // AppConfig.baseOrigin is read at click time, so a server changed after the
                // listener was made is still picked up.
                String announceListUrl = AppConfig.INSTANCE.getBaseOrigin() + "/workbench-h5/#/home/workbench/notice/list";
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                H5ParamKt.openWebPage(fragment.requireContext(), new H5Param(announceListUrl, fragment.getString(R.string.home_announce_title), null));
                return;
            // Every kind other than 0, not only 1, opens the knowledge list.
            default:
                String knowledgeListUrl = AppConfig.INSTANCE.getBaseOrigin() + "/workbench-h5/#/home/workbench/knowledge/list";
                H5ParamKt.openWebPage(fragment.requireContext(), new H5Param(knowledgeListUrl, fragment.getString(R.string.home_knowledge_title), null));
                return;
        }
    }
}
