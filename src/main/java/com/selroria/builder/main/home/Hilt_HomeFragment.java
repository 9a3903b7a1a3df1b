package com.selroria.builder.main.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.selroria.basic.base.BaseFragment;

/**
 * Base of HomeFragment: holds the context wrapper and a lazily built component holder, and hands
 * HomeBindingInflater to BaseFragment.
 */
public abstract class Hilt_HomeFragment<VB extends w3.a_2> extends BaseFragment<VB> implements x7.b_2 {

    public v7.h_2 contextWrapper;

    public boolean keepContextWhenDetached;

    public volatile v7.f_2 componentHolder;

    public final Object componentLock;

    public boolean entryPointHandled;

    public Hilt_HomeFragment() {
        super(HomeBindingInflater.INSTANCE);
        this.keepContextWhenDetached = false;
        this.componentLock = new Object();
        this.entryPointHandled = false;
    }

    /**
     * contextWrapper is built once; keepContextWhenDetached is read only at that moment and not
     * refreshed afterwards.
     */
    public final void ensureComponentManager() {
        if (this.contextWrapper == null) {
            Context context = super.j();
            this.contextWrapper = new v7.h_2(context, this);
            this.keepContextWhenDetached = l9.s_2.F(super.j());
        }
    }

    @Override
    public final Object b() {
        // Double-checked creation: the volatile field plus the second check under componentLock
        // leaves exactly one holder even with concurrent callers.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new v7.f_2(this);
                }
            }
        }
        return this.componentHolder.b();
    }

    @Override
    public final androidx.lifecycle.c1_2 d() {
        return m1.a_2.k(this, super.d());
    }

    @Override
    public final Context j() {
        // Without a host context the wrapper is only returned when the check above allows it.
        if (super.j() == null && !this.keepContextWhenDetached) {
            return null;
        }
        ensureComponentManager();
        return this.contextWrapper;
    }

    @Override
    public final void s(Activity activity) {
        this.G = true;
        v7.h_2 wrapper = this.contextWrapper;
        // The condition holds only when no wrapper exists yet or the existing wrapper belongs to
        // this same activity.
        l9.b0_2.i(wrapper == null || v7.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // s and t both lead here; entryPointHandled makes the entry-point step run once per
        // instance.
        if (!this.entryPointHandled) {
            this.entryPointHandled = true;
            HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) b();
            HomeFragment fragment = (HomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void t(Context context) {
        super.t(context);
        ensureComponentManager();
        if (!this.entryPointHandled) {
            this.entryPointHandled = true;
            HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) b();
            HomeFragment fragment = (HomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater y(Bundle bundle) {
        LayoutInflater inflater = super.y(bundle);
        // A new wrapper is made per inflater clone; contextWrapper itself is not used here.
        return inflater.cloneInContext(new v7.h_2(inflater, this));
    }
}
