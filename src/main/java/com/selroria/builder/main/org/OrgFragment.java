/*
 * Fragment with lazy loading that only logs in initView and loadData; its binding comes from
 * OrgBindingInflater.
 */
package com.selroria.builder.main.org;

import databinding.FragmentOrgBinding;

import android.util.Log;

import com.selroria.basic.base.BaseLazyFragment;

import inflaters.OrgBindingInflater;

public final class OrgFragment extends BaseLazyFragment<FragmentOrgBinding> {

    public OrgFragment() { super(OrgBindingInflater.INSTANCE); }

    @Override
    public final void initView() {
        Log.d("Builder-Tag", "OrgFragment initData");

    }

    @Override
    public final void loadData() {
        Log.d("Builder-Tag", "OrgFragment lazyLoad");
    }
}
