/*
 * Base for the account management activity that owns a lazily built component manager and ties it
 * to the activity lifecycle. The constructor passes a fixed inflater to the base activity and
 * registers a callback for when the context becomes available. Both generatedComponent and the
 * view-model factory go through the manager. onCreate gives the holder the default creation
 * extras, and onDestroy clears them.
 */
package com.selroria.builder.main.setting;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selroria.basic.base.BaseActivity;
import com.selroria.builder.main.ActivityComponentCallback;

import componentholder.ActivityComponentHolder;
import componentmanager.ActivityComponentManager;
import generatedcomponent.GeneratedComponentManager;
import viewmodelfactory.ViewModelFactories;

public abstract class Hilt_AccountManageActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in getComponent sees a fully built manager. It stays null until
   * the manager is first requested.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  public ActivityComponentHolder componentHolder;

  public boolean injected = false;

  public Hilt_AccountManageActivity() {
    super(AccountManageInflater.INSTANCE);
    // The callback gets this instance cast to AccountManageActivity, so any other subclass would
    // fail here with a ClassCastException.
    addOnContextAvailableListener(new ActivityComponentCallback((AccountManageActivity) this, 2));
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited default factory rather than replacing it, so view models are built
    // through the component-aware path.
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hand the default creation extras to the holder when it has none yet
    if (getApplication() instanceof GeneratedComponentManager &&
        (componentHolder = getComponent().getComponentHolder()).isInvalid()) {
      componentHolder.extras = getDefaultViewModelCreationExtras();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // componentHolder is assigned in onCreate only when the application is a
    // GeneratedComponentManager, whether or not the holder was invalid, so it can still be null
    // here.
    if (componentHolder != null) {
      componentHolder.extras = null;
    }
  }

  // Lazily creates the component manager (double-checked locking)
  public final ActivityComponentManager getComponent() {
    if (component == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both saw null from each building
        // a manager.
        if (component == null) {
          component = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return component;
  }

}
