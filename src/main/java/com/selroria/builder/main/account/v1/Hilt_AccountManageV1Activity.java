/*
 * Gives AccountManageV1Activity its dependency injection on top of BaseActivity. inject asks a
 * lazily built ActivityComponentManager for the activity component on the first context. onCreate
 * takes the SavedStateHandleHolder from that manager, and onDestroy clears it. The overridden
 * factory routes view model creation through the same component.
 */
package com.selroria.builder.main.account.v1;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;


import app.listeners.AccountManageV1BindingInflater;

import com.selroria.basic.base.BaseActivity;



/**
 * Base for AccountManageV1Activity. The constructor passes AccountManageV1BindingInflater up and
 * registers its context-available listener before any lifecycle callback.
 */
public abstract class Hilt_AccountManageV1Activity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on first use by getComponentManager; volatile so the double-checked lock hands other
     * threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Makes inject ask for the component once even if the context-available callback runs again.
     */
    public boolean injected = false;


    public Hilt_AccountManageV1Activity() {
        super((kotlin.jvm.functions.Function1) AccountManageV1BindingInflater.INSTANCE);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Asks the activity's component for its injector once, when the context is first available. */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The returned component is discarded; the call only makes sure the component exists
            // from the first context on.
            generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in the activity factory from the dagger.hilt.android
        // package, so injected view models get their dependencies and the rest fall back to the
        // default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedStateHolder = getComponentManager().getSavedStateHandleHolder();
        // An invalid holder gets the default creation extras before any view model needs a
        // SavedStateHandle.
        if (this.savedStateHolder.isInvalid()) {
            this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        // The holder is null when onCreate never reached the assignment, so onDestroy skips
        // clearing it.
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check avoids locking once the manager exists; the inner one stops two racing
        // threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
