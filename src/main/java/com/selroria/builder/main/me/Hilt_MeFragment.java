/*
 * Gives the "me" fragment a Hilt component context and a lazily built FragmentComponentManager.
 * Either onAttach overload builds the context wrapper, and on the first attach it fetches the
 * generated component and casts it to MeFragmentEntryPoint. getContext and onGetLayoutInflater
 * then hand out wrapped contexts, and the default ViewModel factory is routed through Hilt's
 * fragment factory. The constructor gives BaseFragment FragmentMeBinding::inflate as its view
 * binding inflater.
 */
package com.selroria.builder.main.me;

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



public abstract class Hilt_MeFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built once by initContextWrapper from the first base context; after that it is reused and
     * never rebuilt.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * True when the getContext fix is disabled; getContext then keeps returning the old wrapper
     * even after the base context is gone.
     */
    public boolean parentContextFlag;

    /**
     * Volatile so the double-checked locking in generatedComponent can read it without taking
     * componentLock once it is set.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public Hilt_MeFragment() {
        super((kotlin.jvm.functions.Function1) (kotlin.jvm.functions.Function1<android.view.LayoutInflater, com.selroria.builder.databinding.FragmentMeBinding>) com.selroria.builder.databinding.FragmentMeBinding::inflate);
        parentContextFlag = false;
        injected = false;
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper; onAttach checks that a later activity matches
        // the wrapper's activity.
        if (componentContext == null) {
            Context base = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(base, this);
            // The flag is read from the base context, not from the wrapper that getContext would
            // now return.
            parentContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Detached (base null) with the fix enabled gives null; with the fix disabled the existing
        // wrapper is still returned.
        if (super.getContext() == null && !parentContextFlag) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = componentContext;
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so that case fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0]);
        initContextWrapper();
        // The injected flag makes only the first of the two onAttach overloads do the component lookup.
        if (!injected) {
            injected = true;
            // MeFragment has no injected members; the component is only cast to its entry point.
            MeFragmentEntryPoint entryPoint = (MeFragmentEntryPoint) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // MeFragment has no injected members; the component is only cast to its entry point.
            MeFragmentEntryPoint entryPoint = (MeFragmentEntryPoint) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the inflater's context wrapped with the fragment's
        // component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // A second check inside the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
