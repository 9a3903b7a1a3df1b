package com.selroria.builder.main.home;

import android.view.View;

import com.selroria.builder.R$string;

public final class HomeNavigationClickListener implements View.OnClickListener {

    public final int kind;

    public final HomeFragment fragment;

    public HomeNavigationClickListener(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        // Kind 0 uses the announce list path and title; any other kind uses the knowledge ones.
        switch (this.kind) {
            case 0:
                // ServerConfig.baseUrl is read at click time, so a baseUrl changed after the
                // listener was made is still picked up.
                String announceListUrl = androidx.compose.runtime.r_2.j(com.selroria.basic.data.ServerConfig.baseUrl, "/workbench-h5/#/home/workbench/notice/list");
                m1.a_2.F(homeFragment, new v6.a_2(4, announceListUrl, androidx.room.z_2.x0(homeFragment.I(), R$string.home_announce_title)));
                return;
            default:
                String knowledgeListUrl = androidx.compose.runtime.r_2.j(com.selroria.basic.data.ServerConfig.baseUrl, "/workbench-h5/#/home/workbench/knowledge/list");
                m1.a_2.F(homeFragment, new v6.a_2(4, knowledgeListUrl, androidx.room.z_2.x0(homeFragment.I(), R$string.home_knowledge_title)));
                return;
        }
    }
}
