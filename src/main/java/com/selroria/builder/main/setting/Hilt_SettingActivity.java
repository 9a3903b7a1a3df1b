package com.selroria.builder.main.setting;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;
import androidx.room.b0_2;

import com.selroria.basic.base.BaseActivity;

import helpers.AppHelper;

/**
 * Base for SettingActivity: it owns the lazily created component manager and clears the holder's
 * reference on destroy.
 */
public abstract class Hilt_SettingActivity<VB extends w3.a_2> extends BaseActivity<VB> implements x7.b_2 {

    public b0_2 componentHolder;

    public volatile v7.b_2 activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public Hilt_SettingActivity() {
        super(SettingBindingInflater.INSTANCE);
        injected = false;
        // The cast throws for any subclass other than SettingActivity.
        k(new listeners.ContextAvailableListener((SettingActivity) this, 4));
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public final c1_2 d() {
        return AppHelper.createActivityFactory(this, super.d());
    }

    public final v7.b_2 componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the recheck prevents a second instance.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new v7.b_2((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentHolder = componentManager().c();
        if (componentHolder.b()) {
            componentHolder.m(e());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // componentHolder stays null if onCreate never got past super.onCreate, which is why it is
        // checked here.
        if (componentHolder != null) {
            componentHolder.d = null;
        }
    }
}
