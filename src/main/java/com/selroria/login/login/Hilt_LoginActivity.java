/*
 * Hilt base for the login activity: it lazily builds one ActivityComponentManager, injects once
 * when the context becomes available, routes ViewModel creation through Hilt's factory, and keeps
 * a SavedStateHandleHolder from onCreate until onDestroy clears it. The constructor passes
 * ActivityLoginBindingInflater to CheckUpdateActivity as a Function1.
 */
package com.selroria.login.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.os.Bundle;


import com.selroria.login.update.CheckUpdateActivity;

public abstract class Hilt_LoginActivity<VB extends androidx.viewbinding.ViewBinding> extends CheckUpdateActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Null until onCreate assigns it, which is why onDestroy checks before clearing.
    */
   public SavedStateHandleHolder savedStateHandleHolder;
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Guards inject so a second context-available event does nothing.
    */
   public boolean injected = false;

   public Hilt_LoginActivity() {
      super((kotlin.jvm.functions.Function1) ActivityLoginBindingInflater.INSTANCE);
      // Registers inject to run when the activity's context becomes available, which androidx
      // dispatches from ComponentActivity.onCreate.
      addOnContextAvailableListener(context -> inject());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

    /** Asks the activity's component for its injector once, when the context is first available. */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LoginListener) generatedComponent()).getClass();
        }
    }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited factory so Hilt can build injected ViewModels from this activity's
      // component.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Stores the holder in the field as it tests it; an invalid holder receives this activity's
      // default creation extras.
      if ((this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
         this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   // lazily creates the component manager with double-checked locking
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            // The second null check inside the lock stops two racing threads from each creating a
            // manager; volatile makes the finished object visible outside the lock.
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager((Activity) this);
            }
         }
      }

      return this.componentManager;
   }
}
