package com.selroria.login.login.captcha;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.selroria.basic.base.BaseFragment;

/**
 * Injection base for CaptchaLoginFragment. The casts in s and t fail for any other subclass.
 */
public abstract class Hilt_CaptchaLoginFragment<VB extends w3.a_2> extends BaseFragment<VB> implements x7.b_2 {
    public volatile v7.f_2 generatedComponent;
    public v7.h_2 componentManager;
    public boolean needsContextFix = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CaptchaLoginFragment() {
        super(CaptchaLoginBindingInflater.INSTANCE);
    }

    @Override
    public final Object b() {
        // Double-checked lock: generatedComponent is volatile, so the second check under
        // componentLock sees a component built by another thread, and at most one is created.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new v7.f_2(this);
                }
            }
        }
        return generatedComponent.b();
    }

    @Override
    public final androidx.lifecycle.c1_2 d() {
        return m1.a_2.k(this, super.d());
    }

    public final void initComponentManager() {
        // Built once. Later calls keep the first wrapper even if super.j() changes.
        if (componentManager == null) {
            componentManager = new v7.h_2(super.j(), this);
            needsContextFix = l9.s_2.F(super.j());
        }
    }

    @Override
    public final Context j() {
        // Before attach, super.j() is null and null is returned, unless needsContextFix already
        // set up the wrapper.
        if (super.j() == null && !needsContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final void s(Activity activity) {
        this.G = true;
        v7.h_2 componentManager = this.componentManager;
        // Fails if attached again to a different Activity than the one the existing component was
        // built for.
        l9.b0_2.i(componentManager == null || v7.f_2.c(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag keeps injection from running twice when both s and t are called.
        if (!injected) {
            injected = true;
            ((CaptchaLoginEntryPoint) b()).getClass();
            CaptchaLoginFragment captchaLoginFragment = (CaptchaLoginFragment) this;
        }
    }

    @Override
    public final void t(Context context) {
        super.t(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            ((CaptchaLoginEntryPoint) b()).getClass();
            CaptchaLoginFragment captchaLoginFragment = (CaptchaLoginFragment) this;
        }
    }

    @Override
    public final LayoutInflater y(Bundle bundle) {
        LayoutInflater layoutInflaterY = super.y(bundle);
        // Returns a clone whose context is a new v7.h_2 tied to this fragment, not the plain
        // inflater.
        return layoutInflaterY.cloneInContext(new v7.h_2(layoutInflaterY, this));
    }
}
