/*
 * Sets up Hilt for AboutActivity on top of CheckUpdateActivity. The constructor passes
 * AboutBindingInflater up and registers a listener so inject runs once the context exists. inject
 * fetches the component from the lazily created ActivityComponentManager and casts it to
 * AboutActivityEntryPoint. onCreate gets the SavedStateHandleHolder after super.onCreate and gives
 * it creation extras when invalid, and onDestroy clears it.
 */
package com.selroria.builder.main.setting;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.os.Bundle;


import com.selroria.login.update.CheckUpdateActivity;


public abstract class Hilt_AboutActivity<VB extends androidx.viewbinding.ViewBinding> extends CheckUpdateActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public SavedStateHandleHolder componentHolder;

    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public Hilt_AboutActivity() {
        super((kotlin.jvm.functions.Function1) AboutBindingInflater.INSTANCE);
        injected = false;
        // ComponentActivity fires context-available listeners from its onCreate, so injection
        // happens before subclass onCreate bodies run.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Asks the activity's component for its injector once, when the context is first available. */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((AboutActivityEntryPoint) generatedComponent()).getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    // Double-checked locking creates at most one manager per activity.
                    activityComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given the default creation extras so its SavedStateHandle can be
        // created.
        if (componentHolder.isInvalid()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null if onCreate did not get as far as assigning it.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
