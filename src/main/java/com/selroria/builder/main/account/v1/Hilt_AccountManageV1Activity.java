package com.selroria.builder.main.account.v1;

import android.os.Bundle;

import androidx.lifecycle.c1_2;
import androidx.room.b0_2;

import app.listeners.AccountManageV1BindingInflater;
import app.listeners.ActivityContextListener;

import com.selroria.basic.base.BaseActivity;

import w3.a_2;

import x7.b_2;

/**
 * Base for AccountManageV1Activity. The constructor passes AccountManageV1BindingInflater up and
 * registers an ActivityContextListener with mode 0 before any lifecycle callback.
 */
public abstract class Hilt_AccountManageV1Activity<VB extends a_2> extends BaseActivity<VB> implements b_2 {

    public volatile v7.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public b0_2 savedStateHolder;
    public boolean injected = false;


    public Hilt_AccountManageV1Activity() {
        super(AccountManageV1BindingInflater.INSTANCE);
        k(new ActivityContextListener((AccountManageV1Activity) this, 0));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final c1_2 d() {
        return m1.a_2.i(this, super.d());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedStateHolder = getComponentManager().c();
        if (this.savedStateHolder.b()) {
            this.savedStateHolder.m(e());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b0_2 holder = this.savedStateHolder;
        // Null here if onCreate never assigned the holder.
        if (holder != null) {
            holder.d = null;
        }
    }

    /**
     * Double-checked locking. The volatile field skips the lock once set, and the inner check
     * stops a second manager from being created.
     */
    public final v7.b_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new v7.b_2(this);
                }
            }
        }
        return this.componentManager;
    }
}
