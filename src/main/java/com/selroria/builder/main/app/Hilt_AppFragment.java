package com.selroria.builder.main.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import com.selroria.basic.base.BaseFragment;

/**
 * Base of AppFragment: holds the context wrapper and a lazily built component holder, and hands
 * AppBindingInflater to BaseFragment.
 */
public abstract class Hilt_AppFragment<VB extends w3.a_2> extends BaseFragment<VB> implements x7.b_2 {

    public v7.h_2 contextWrapper;

    public boolean keepContextWhenDetached;

    public volatile v7.f_2 componentHolder;

    public final Object componentLock;

    public boolean entryPointHandled;

    public Hilt_AppFragment() {
        super(AppBindingInflater.INSTANCE);
        this.keepContextWhenDetached = false;
        this.componentLock = new Object();
        this.entryPointHandled = false;
    }

    /**
     * Builds contextWrapper only once; later calls keep the first wrapper and the
     * keepContextWhenDetached value read with it.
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
        // componentHolder is volatile, and the second null check under componentLock stops two
        // racing callers from each building a holder.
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
    public final c1_2 d() {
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
        // The condition holds when no wrapper exists yet, or when the existing wrapper's activity
        // is the one passed in.
        l9.b0_2.i(wrapper == null || v7.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both s and t reach this step, so entryPointHandled limits it to one run per instance.
        if (!this.entryPointHandled) {
            this.entryPointHandled = true;
            AppFragmentEntryPoint entryPoint = (AppFragmentEntryPoint) b();
            AppFragment fragment = (AppFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void t(Context context) {
        super.t(context);
        ensureComponentManager();
        if (!this.entryPointHandled) {
            this.entryPointHandled = true;
            AppFragmentEntryPoint entryPoint = (AppFragmentEntryPoint) b();
            AppFragment fragment = (AppFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater y(Bundle bundle) {
        LayoutInflater inflater = super.y(bundle);
        // Each call clones the inflater around a new wrapper instead of reusing contextWrapper.
        return inflater.cloneInContext(new v7.h_2(inflater, this));
    }
}
