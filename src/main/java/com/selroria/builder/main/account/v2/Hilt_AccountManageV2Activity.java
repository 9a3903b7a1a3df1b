package com.selroria.builder.main.account.v2;

import android.os.Bundle;

import androidx.lifecycle.c1_2;
import androidx.room.b0_2;

import app.listeners.ActivityContextListener;

import com.selroria.basic.base.BaseActivity;

/**
 * Base for AccountManageV2Activity. It registers an ActivityContextListener with mode 2 and builds
 * its binding with AccountManageV2BindingInflater.
 */
public abstract class Hilt_AccountManageV2Activity<VB extends w3.a_2> extends BaseActivity<VB> implements x7.b_2 {

    public volatile v7.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public b0_2 savedStateHolder;
    public boolean injected = false;


    public Hilt_AccountManageV2Activity() {
        super(AccountManageV2BindingInflater.INFLATE);
        k(new ActivityContextListener((AccountManageV2Activity) this, 2));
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
        // Covers destroy before onCreate assigned the holder.
        if (holder != null) {
            holder.d = null;
        }
    }

    /**
     * Double-checked locking. The volatile field lets reads skip the lock, and the inner check
     * makes creation happen once.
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
