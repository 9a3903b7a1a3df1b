/*
 * Gives HomeFragment its Hilt setup, in the order it runs: onAttach calls ensureComponentManager,
 * then, once per instance, casts generatedComponent() to HomeFragmentEntryPoint. After that,
 * getContext returns the wrapped context, the view-model factory comes from Hilt's fragment
 * factory, and inflated layouts use a Hilt context wrapper. The Activity overload of onAttach also
 * stops a second attach to a different activity.
 */
package com.selroria.builder.main.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.selroria.basic.base.BaseFragment;

/**
 * Base of HomeFragment: holds the context wrapper and a lazily built component holder, and hands
 * HomeFragmentBindingInflater to BaseFragment.
 */
public abstract class Hilt_HomeFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null until ensureComponentManager first runs; this class assigns it only while it is still
     * null.
     */
    public android.content.ContextWrapper contextWrapper;

    /**
     * Taken from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * after the host context is gone.
     */
    public boolean keepContextWhenDetached;

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built holder.
     */
    public volatile FragmentComponentManager componentHolder;

    /**
     * Guards only the creation of componentHolder.
     */
    public final Object componentLock;

    public boolean entryPointHandled;

    public Hilt_HomeFragment() {
        // Hands HomeFragmentBindingInflater to BaseFragment as a Function1.
        super((kotlin.jvm.functions.Function1) HomeFragmentBindingInflater.INSTANCE);
        this.keepContextWhenDetached = false;
        this.componentLock = new Object();
        this.entryPointHandled = false;
    }

    /**
     * Builds the wrapper and reads the flag together, from whatever host context exists at that
     * moment; later calls do nothing.
     */
    public final void ensureComponentManager() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner one stops two racing threads from each making a holder.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models that Hilt does not provide still come from
        // the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Without a host context the wrapper is only returned when the check above allows it.
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        // With a host context present, callers get the wrapper instead of the raw host context.
        ensureComponentManager();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Throws when a wrapper from an earlier attach belongs to another activity; this runs
        // before ensureComponentManager, which would keep the old wrapper anyway.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0]);
        ensureComponentManager();
        // Both onAttach overloads lead here; entryPointHandled makes the entry-point step run once per
        // instance.
        if (!this.entryPointHandled) {
            this.entryPointHandled = true;
            // The cast throws ClassCastException if the component does not implement
            // HomeFragmentEntryPoint.
            HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            // Throws NullPointerException if the component is null; it has no other effect.
            entryPoint.getClass();
        }
    }

    /**
     * Same steps as the Activity overload, without the same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.entryPointHandled) {
            this.entryPointHandled = true;
            HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh context wrapper, separate from contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
