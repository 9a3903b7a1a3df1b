/*
 * Gives AccountManageV2Activity its dependency injection on top of BaseActivity. inject runs on
 * the first context and fetches the activity component from a lazily built
 * ActivityComponentManager, checking it against AccountCallback. onCreate takes the
 * SavedStateHandleHolder from that manager, and onDestroy clears it. View models come from the
 * overridden factory.
 */
package com.selroria.builder.main.account.v2;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.os.Bundle;



import com.selroria.basic.base.BaseActivity;

/**
 * Base for AccountManageV2Activity. It registers its context-available listener and builds its
 * binding with ActivityAccountManageV2Binding's inflate.
 */
public abstract class Hilt_AccountManageV2Activity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built on first use by getComponentManager; volatile so the double-checked lock hands other
     * threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Stops inject from fetching the component more than once if the context-available callback
     * repeats.
     */
    public boolean injected = false;


    public Hilt_AccountManageV2Activity() {
        super((kotlin.jvm.functions.Function1) (kotlin.jvm.functions.Function1<android.view.LayoutInflater, com.selroria.builder.databinding.ActivityAccountManageV2Binding>) com.selroria.builder.databinding.ActivityAccountManageV2Binding::inflate);
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Asks the activity's component for its injector once, when the context is first available. */
    public final void inject() {
        // The component is cast to AccountCallback, so a component that does not implement it
        // fails here with a ClassCastException on the first context.
        if (!injected) {
            injected = true;
            ((com.selroria.builder.main.account.v2.AccountCallback) generatedComponent()).getClass();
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
        if (this.savedStateHolder.isInvalid()) {
            // An invalid holder is given the default creation extras before view models request a
            // SavedStateHandle.
            this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        // The holder stays null if onCreate never assigned it, for example when super.onCreate
        // threw, so clearing is skipped.
        if (holder != null) {
            holder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both passed it from creating two managers.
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
