/*
 * Gives MainActivity its dependency injection. A context-available listener runs inject, which
 * asks a lazily built ActivityComponentManager for the activity component. onCreate takes the
 * SavedStateHandleHolder from that same manager, and onDestroy clears it. View models made through
 * the overridden default factory therefore draw on the saved state only while the activity lives.
 */
package com.selroria.builder.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;



import com.selroria.login.update.CheckUpdateActivity;

/**
 * Base for MainActivity. The constructor passes ActivityMainBinding's inflate up and registers
 * its context-available listener before any lifecycle callback runs.
 */
public abstract class Hilt_MainActivity<VB extends androidx.viewbinding.ViewBinding> extends CheckUpdateActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on first use by getComponentManager; volatile so the double-checked lock hands other
     * threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Keeps inject from asking the component twice if the context-available callback fires again.
     */
    public boolean injected = false;


    public Hilt_MainActivity() {
        super((kotlin.jvm.functions.Function1) (kotlin.jvm.functions.Function1<android.view.LayoutInflater, com.selroria.builder.databinding.ActivityMainBinding>) com.selroria.builder.databinding.ActivityMainBinding::inflate);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Asks the activity's component for its injector once, when the context is first available. */
    public final void inject() {
        // The component is cast to MainCallback, so a component that does not implement it fails
        // here with a ClassCastException on the first context.
        if (!injected) {
            injected = true;
            ((MainCallback) generatedComponent()).getClass();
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
        // An invalid holder is given the default creation extras before any view model asks for a
        // SavedStateHandle.
        if (this.savedStateHolder.isInvalid()) {
            this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        // The holder stays null if onCreate never reached the assignment, for example when
        // super.onCreate threw.
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both passed it from building two managers.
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
