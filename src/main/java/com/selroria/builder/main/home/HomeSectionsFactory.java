/*
 * A Function0 whose kind, fixed at construction, picks what invoke does for a HomeFragment. The
 * two adapter kinds each build a fresh adapter with a StateView and an item click that passes the
 * tapped item to a HomeItemClickHandler. The two refresh kinds dispatch a HomeSetReadyToRefresh to
 * the fragment's HomeViewModel. Because invoke calls requireContext, the adapter kinds must run
 * while the fragment is attached.
 */
package com.selroria.builder.main.home;

import com.selroria.basic.ui.StateView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeSectionsFactory implements Function0<Object> {

    public final int kind;

    public final HomeFragment fragment;

    public HomeSectionsFactory(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }

    // Kinds 0 and 1 build the announce and knowledge adapters, 2 and 3 request a refresh.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HomeAnnounceAdapter announceAdapter = new HomeAnnounceAdapter();
                // The state view is enabled before one is set, and each adapter gets its own new
                // StateView.
                announceAdapter.setStateViewEnable(true);
                announceAdapter.setStateView(new StateView(fragment.requireContext(), null));
                // Announce taps use handler kind 1, knowledge taps use kind 0.
                HomeItemClickHandler announceClick = new HomeItemClickHandler(fragment, 1);
                announceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The item is looked up at tap time, so it reflects the adapter's current
                    // list; a null item is ignored.
                    Announce item = announceAdapter.getItem(position);
                    if (item != null) {
                        announceClick.invoke(item, position);
                    }
                });
                return announceAdapter;
            case 1:
                HomeKnowledgeAdapter knowledgeAdapter = new HomeKnowledgeAdapter();
                knowledgeAdapter.setStateViewEnable(true);
                knowledgeAdapter.setStateView(new StateView(fragment.requireContext(), null));
                HomeItemClickHandler knowledgeClick = new HomeItemClickHandler(fragment, 0);
                // Same tap handling as the announce adapter, through the knowledge handler.
                knowledgeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Knowledge item = knowledgeAdapter.getItem(position);
                    if (item != null) {
                        knowledgeClick.invoke(item, position);
                    }
                });
                return knowledgeAdapter;
            case 2:
                // Kinds 2 and up act through the view model and return Unit instead of a built
                // object.
                fragment.getHomeViewModel().dispatchIntent(new HomeSetReadyToRefresh(HomeRefreshType.CommonModule));
                return Unit.INSTANCE;
            default:
                fragment.getHomeViewModel().dispatchIntent(new HomeSetReadyToRefresh(HomeRefreshType.Todo));
                return Unit.INSTANCE;
        }
    }
}
