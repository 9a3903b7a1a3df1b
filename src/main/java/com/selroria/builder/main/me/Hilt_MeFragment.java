package com.selroria.builder.main.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import com.selroria.basic.base.BaseFragment;

import helpers.AppHelper;
import hilt.ContextUtils;
import l9.b0_2;

import v7.f_2;
import v7.h_2;

/**
 * Base for MeFragment: it builds its component lazily and wraps the fragment's context together
 * with this fragment.
 */
public abstract class Hilt_MeFragment<VB extends w3.a_2> extends BaseFragment<VB> implements x7.b_2 {

    public h_2 componentContext;

    public boolean parentContextFlag;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public Hilt_MeFragment() {
        super(MeFragmentInflater.INSTANCE);
        parentContextFlag = false;
        injected = false;
    }

    /**
     * Builds the wrapper once and keeps it after that. parentContextFlag is read from the base
     * context at that moment and is never recomputed.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            Context base = super.j();
            componentContext = new h_2(base, this);
            parentContextFlag = ContextUtils.isParentContext(super.j());
        }
    }

    @Override
    public final c1_2 d() {
        return AppHelper.createFragmentFactory(this, super.d());
    }

    @Override
    public final Context j() {
        // Before attach the base context is null, so this returns null unless the wrapper was
        // already built with the flag set.
        if (super.j() == null && !parentContextFlag) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final void s(Activity activity) {
        G = true;
        h_2 wrapper = componentContext;
        // This check rejects an attach to a different activity from the one the existing wrapper
        // holds. A wrapper that already exists is kept, not rebuilt.
        b0_2.i(wrapper == null || f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag makes only the first of s or t do the component lookup.
        if (!injected) {
            injected = true;
            // MeFragment has no injected members; the component is only cast to its entry point.
            MeFragmentEntryPoint entryPoint = (MeFragmentEntryPoint) b();
        }
    }

    @Override
    public final void t(Context context) {
        super.t(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // MeFragment has no injected members; the component is only cast to its entry point.
            MeFragmentEntryPoint entryPoint = (MeFragmentEntryPoint) b();
        }
    }

    @Override
    public final LayoutInflater y(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.y(savedInstanceState);
        // Views inflated for this fragment get the wrapper as their context, not the activity
        // alone.
        return cloneInContext.cloneInContext(new h_2(cloneInContext, this));
    }

    @Override
    public final Object b() {
        // The volatile field lets the unlocked read skip the lock once the manager is set. The
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.b();
    }
}
