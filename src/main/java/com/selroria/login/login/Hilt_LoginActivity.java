package com.selroria.login.login;

import android.app.Activity;
import android.os.Bundle;

import callback.ActivityCallback;

import com.selroria.login.update.CheckUpdateActivity;

/**
 * Base for LoginActivity that owns its component manager and saved-state holder.
 */
public abstract class Hilt_LoginActivity<VB extends w3.a_2> extends CheckUpdateActivity<VB> implements x7.b_2 {
   public androidx.room.b0_2 savedStateHandleHolder;
   public volatile v7.b_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public Hilt_LoginActivity() {
      super(ActivityLoginBindingInflater.INSTANCE);
      // The cast means any subclass other than LoginActivity throws ClassCastException when
      // constructed.
      this.k(new ActivityCallback((LoginActivity) this, 5));
   }

   @Override
   public final Object b() {
      // Goes through componentManager(), so the manager may be created here on first use.
      return this.componentManager().b();
   }

   @Override
   public final androidx.lifecycle.c1_2 d() {
      return m1.a_2.i(this, super.d());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Assigned on every onCreate before the check, so onDestroy reaches the holder either way.
      if ((this.savedStateHandleHolder = this.componentManager().c()).b()) {
         this.savedStateHandleHolder.m(this.e());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Null if onCreate never ran, hence the check.
      androidx.room.b0_2 holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.d = null;
      }

   }

   // lazily creates the component manager with double-checked locking
   public final v7.b_2 componentManager() {
      // The volatile field lets other threads see a fully built manager. The lock is a dedicated
      // object, not this.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new v7.b_2((Activity) this);
            }
         }
      }

      return this.componentManager;
   }
}
