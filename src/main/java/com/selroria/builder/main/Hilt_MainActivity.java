package com.selroria.builder.main;

import android.os.Bundle;

import androidx.lifecycle.c1_2;
import androidx.room.b0_2;

import app.listeners.ActivityContextListener;

import com.selroria.login.update.CheckUpdateActivity;

/**
 * Base for MainActivity. The constructor passes MainActivityBindingInflater up and registers an
 * ActivityContextListener with mode 1 before any lifecycle callback runs.
 */
public abstract class Hilt_MainActivity<VB extends w3.a_2> extends CheckUpdateActivity<VB> implements x7.b_2 {

    public volatile v7.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public b0_2 savedStateHolder;
    public boolean injected = false;


    public Hilt_MainActivity() {
        super(MainActivityBindingInflater.INSTANCE);
        k(new ActivityContextListener((MainActivity) this, 1));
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
    public void onDestroy() {
        super.onDestroy();
        b0_2 holder = this.savedStateHolder;
        // The holder is null if onCreate never assigned it.
        if (holder != null) {
            holder.d = null;
        }
    }

    /**
     * Double-checked locking. The volatile read lets later calls skip the lock, and the second
     * check inside the lock stops two threads from creating two managers.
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
