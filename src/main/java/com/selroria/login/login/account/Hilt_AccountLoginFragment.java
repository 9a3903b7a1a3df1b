/*
 * Base for AccountLoginFragment that connects it to Hilt. A fragment component manager is built
 * lazily and serves generatedComponent. The host context is wrapped once by ensureInjected and
 * handed out by getContext, and layout inflation gets a wrapped context as well. The default
 * ViewModel factory goes through Hilt. Both onAttach overloads run the one-time entry-point step,
 * and the injected flag keeps it from running twice.
 */
package com.selroria.login.login.account;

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

public abstract class Hilt_AccountLoginFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Stays null until ensureInjected first runs, and from then on the same wrapper is returned by
   * getContext.
   */
  public android.content.ContextWrapper componentContext;
  /**
   * Set to whether FragmentGetContextFix is disabled for the context. When it is true, getContext
   * still returns the wrapper after the real context has gone null.
   */
  public boolean needsContextWrapper;

  /**
   * Checked twice around componentLock. Because the field is volatile, a thread that sees it
   * non-null also sees a fully built manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  // This is set to true after the fragment's component has been injected.
  public boolean injected = false;

  public Hilt_AccountLoginFragment() {
    super((kotlin.jvm.functions.Function1) com.selroria.login.login.account.LoginBindingInflater.INSTANCE);
    this.needsContextWrapper =  false;
  }

  // Initializes the ContextWrapper if it hasn't been initialized.
  public final void ensureInjected() {
    // The wrapper and the flag are set together on the first call only, so a later call keeps the
    // first wrapper even if the real context is different.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The check outside the lock keeps the common path lock-free, and the check inside it stops
    // two threads from both creating a manager.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so Hilt can supply its view models for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null, so this returns null unless needsContextWrapper
    // is set; otherwise it returns the wrapper, creating it on first need.
    if (super.getContext() == null && !needsContextWrapper) {
      return null;
    }
    ensureInjected();
    return componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when an attach brings an activity that differs from the one the
    // existing wrapper belongs to.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.", new Object[0]);
    ensureInjected();
    // The injected flag keeps this path and onAttach(Context) from injecting twice.
    if (!injected) {
      injected = true;
      AccountLoginComponentEntryPoint entryPoint = (AccountLoginComponentEntryPoint) generatedComponent();
      AccountLoginFragment fragment = (AccountLoginFragment) this;
      // getClass() only forces a null check on the component cast to the entry point, which
      // declares no members, so nothing is assigned to the fragment here.
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Follows the same one-time path as onAttach(Activity) but without the same-activity check.
    ensureInjected();
    if (!injected) {
      injected = true;
      AccountLoginComponentEntryPoint entryPoint = (AccountLoginComponentEntryPoint) generatedComponent();
      AccountLoginFragment fragment = (AccountLoginFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a Hilt-wrapped context instead of the plain one.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
