/*
 * Injects and wires the captcha login fragment through Hilt. It builds the
 * FragmentCaptchaLoginBinding through BaseFragment and creates the fragment component lazily under
 * a lock. It also gives the fragment a context wrapper and a cloned layout inflater from
 * FragmentComponentManager. Both onAttach overloads set up the wrapper first and then run the
 * entry-point step once, guarded by injected. ViewModels come from Hilt's default factory layered
 * over the superclass factory.
 */
package com.selroria.login.login.captcha;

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
 * Injection base for CaptchaLoginFragment. The casts in onAttach fail for any other subclass.
 */
public abstract class Hilt_CaptchaLoginFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile lets the first check, made without the lock, see a fully built manager that another
     * thread created.
     */
    public volatile FragmentComponentManager generatedComponent;
    public android.content.ContextWrapper componentManager;
    public boolean needsContextFix = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CaptchaLoginFragment() {
        // CaptchaLoginBindingInflater::inflate is passed to BaseFragment's constructor as a
        // Function1 from LayoutInflater to the binding.
        super((kotlin.jvm.functions.Function1) (kotlin.jvm.functions.Function1<android.view.LayoutInflater, com.selroria.login.databinding.FragmentCaptchaLoginBinding>) CaptchaLoginBindingInflater::inflate);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the second test inside the lock stops two racing threads from
        // each building a manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped, not replaced, and is handed to Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Built once. Later calls keep the first wrapper even if super.getContext() changes.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is read from the same context, only once, at the moment the wrapper is
            // built.
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and null is returned, unless needsContextFix already
        // set up the wrapper.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.componentManager;
        // The first attach passes because no wrapper exists yet; a later attach from a different
        // activity makes checkState throw IllegalStateException with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0]);
        initComponentManager();
        // The injected flag keeps injection from running twice when both onAttach methods are called.
        if (!injected) {
            injected = true;
            ((CaptchaLoginEntryPoint) generatedComponent()).getClass();
            CaptchaLoginFragment captchaLoginFragment = (CaptchaLoginFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check for a different activity before it
        // sets up the wrapper.
        initComponentManager();
        if (!injected) {
            injected = true;
            ((CaptchaLoginEntryPoint) generatedComponent()).getClass();
            CaptchaLoginFragment captchaLoginFragment = (CaptchaLoginFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a clone whose context is a new android.content.ContextWrapper tied to this fragment, not the plain
        // inflater.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
