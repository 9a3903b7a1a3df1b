package com.selroria.login.login.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c1_2;

import com.selroria.basic.base.BaseFragment;

/**
 * Fragment base that builds its component context lazily and runs injection once, from whichever
 * attach callback comes first.
 */
public abstract class Hilt_AccountLoginFragment<VB extends w3.a_2> extends BaseFragment<VB> implements x7.b_2 {
  public v7.h_2 componentContext;
  public boolean needsContextWrapper;

  public volatile v7.f_2 fragmentComponentManager;

  public final Object componentLock = new Object();

  // This is set to true after the fragment's component has been injected.
  public boolean injected = false;

  public Hilt_AccountLoginFragment() {
    super(com.selroria.login.login.account.LoginBindingInflater.INSTANCE);
    this.needsContextWrapper =  false;
  }

  // Initializes the ContextWrapper if it hasn't been initialized.
  public final void ensureInjected() {
    // Only the first call builds the wrapper; needsContextWrapper is fixed from the base context
    // seen at that moment.
    if (componentContext == null) {
      componentContext = new v7.h_2(super.j(), this);
      needsContextWrapper = l9.s_2.F(super.j());
    }
  }

  @Override
  public final Object b() {
    // Double-checked locking on a volatile field, so only one manager is created even when several
    // threads ask at once.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new v7.f_2(this);
        }
      }
    }
    return fragmentComponentManager.b();
  }

  @Override
  public final c1_2 d() {
    return m1.a_2.k(this, super.d());
  }

  @Override
  public final Context j() {
    // With no base context and no wrapper needed, return null instead of building a wrapper around
    // nothing.
    if (super.j() == null && !needsContextWrapper) {
      return null;
    }
    ensureInjected();
    return componentContext;
  }

  @Override
  public final void s(Activity activity) {
    G = true;
    v7.h_2 wrapper = componentContext;
    // Fails when a wrapper already exists for a different activity, so a retained fragment cannot
    // reattach elsewhere.
    l9.b0_2.i(wrapper == null || v7.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureInjected();
    // The injected flag keeps this path and t(Context) from injecting twice.
    if (!injected) {
      injected = true;
      AccountLoginComponentEntryPoint entryPoint = (AccountLoginComponentEntryPoint) b();
      AccountLoginFragment fragment = (AccountLoginFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final void t(Context context) {
    super.t(context);
    ensureInjected();
    if (!injected) {
      injected = true;
      AccountLoginComponentEntryPoint entryPoint = (AccountLoginComponentEntryPoint) b();
      AccountLoginFragment fragment = (AccountLoginFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater y(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.y(savedInstanceState);
    // Views inflated through this inflater see the wrapped context.
    return layoutInflater.cloneInContext(new v7.h_2(layoutInflater, this));
  }
}
