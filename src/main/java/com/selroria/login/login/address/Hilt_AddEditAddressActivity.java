/*
 * Base for AddEditAddressActivity that wires it into Hilt. The constructor gives BaseActivity the
 * ActivityAddEditAddressBinding inflater and registers inject to run once a context is available.
 * An activity component manager, built lazily under componentLock, serves generatedComponent and
 * the saved-state holder. onCreate links that holder to the default creation extras and onDestroy
 * clears it, while the default ViewModel factory goes through Hilt.
 */
package com.selroria.login.login.address;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selroria.basic.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddEditAddressActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
  /**
   * Volatile and checked twice around componentLock, so at most one manager is created and other
   * threads see it fully built.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();

  /**
   * Keeps the entry-point step to one run for each activity instance.
   */
  public boolean injected = false;

  public Hilt_AddEditAddressActivity() {
    super((kotlin.jvm.functions.Function1) (kotlin.jvm.functions.Function1<android.view.LayoutInflater, com.selroria.login.databinding.ActivityAddEditAddressBinding>) com.selroria.login.databinding.ActivityAddEditAddressBinding::inflate);
    // Registered in the constructor so that inject runs during the activity's creation, before
    // code that comes after super.onCreate.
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
      ((AddEditAddressEntryPoint) generatedComponent()).getClass();
    }
  }

  public final ActivityComponentManager componentManager() {
    // The unlocked check keeps later calls cheap, and the locked check stops two threads from each
    // creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          // The manager is tied to this activity instance and is reused for the rest of its life.
          activityComponentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so Hilt can supply its view models for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched after super.onCreate; the extras are set only while the holder is invalid.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder stateHolder = savedStateHandleHolder;
    // Null when onCreate never set it; otherwise it is cleared once the activity is destroyed.
    if (stateHolder != null) {
      stateHolder.clear();
    }
  }
}
