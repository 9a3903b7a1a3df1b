/*
 * Builds one of three objects for an AppFragment, chosen by the kind fixed at construction: a
 * DropDownPopup wired to an AppFragmentCallback, an AppFragmentController, or a
 * ModuleSectionAdapter given a StateView. Every call to a() builds a new object rather than
 * returning a cached one.
 */
package com.selroria.builder.main.app;

import com.selroria.basic.ui.StateView;

public final class AppFragmentProvider implements m8.a_2 {

    public final int kind;

    public final AppFragment fragment;

    // Creates the lazily initialized member of AppFragment selected by kind.
    @Override
    public final Object a() {
        AppFragment appFragment = this.fragment;
        switch (this.kind) {
            case 0:
                return new DropDownPopup(appFragment.I(), new AppFragmentCallback(appFragment, 1));
            case 1:
                return new AppFragmentController(appFragment);
            // Any kind other than 0 or 1 lands here and builds the adapter.
            default:
                k4.a_2 moduleSectionAdapter = new ModuleSectionAdapter(3, null);
                moduleSectionAdapter.r();
                moduleSectionAdapter.q(new StateView(appFragment.I(), null));
                return moduleSectionAdapter;
        }
    }

    public AppFragmentProvider(AppFragment appFragment, int kind) {
        this.kind = kind;
        this.fragment = appFragment;
    }
}
