package com.selroria.builder.main.home;

import com.selroria.basic.ui.StateView;

public final class HomeSectionsFactory implements m8.a_2 {

    public final int kind;

    public final HomeFragment fragment;

    public HomeSectionsFactory(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    // Kinds 0 and 1 build the announce and knowledge adapters, 2 and 3 request a refresh.
    @Override
    public final Object a() {
        HomeFragment homeFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Both adapter kinds build a new adapter, StateView and click listener per call;
                // they differ only in type and handler kind.
                k4.a_2 announceAdapter = new HomeAnnounceAdapter(3, null);
                announceAdapter.r();
                announceAdapter.q(new StateView(homeFragment.I(), null));
                announceAdapter.e = new com.selroria.basic.ktx.AdapterItemClickListener(announceAdapter, new HomeItemClickHandler(homeFragment, 1));
                return announceAdapter;
            case 1:
                k4.a_2 knowledgeAdapter = new HomeKnowledgeAdapter(3, null);
                knowledgeAdapter.r();
                knowledgeAdapter.q(new StateView(homeFragment.I(), null));
                knowledgeAdapter.e = new com.selroria.basic.ktx.AdapterItemClickListener(knowledgeAdapter, new HomeItemClickHandler(homeFragment, 0));
                return knowledgeAdapter;
            case 2:
                // Kinds 2 and up act through the view model and return the shared z7.a0_2.a value
                // instead of a built object.
                homeFragment.getHomeViewModel().dispatch(new HomeSetReadyToRefresh(HomeRefreshType.CommonModule));
                return z7.a0_2.a;
            default:
                homeFragment.getHomeViewModel().dispatch(new HomeSetReadyToRefresh(HomeRefreshType.Todo));
                return z7.a0_2.a;
        }
    }
}
