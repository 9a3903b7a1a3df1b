package com.selroria.login.login.address;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.c1_2;

import com.selroria.basic.base.BaseActivity;

public abstract class Hilt_AddEditAddressActivity<VB extends w3.a_2> extends BaseActivity<VB> implements x7.b_2 {
  public volatile v7.b_2 activityComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AddEditAddressActivity() {
    super(AddEditAddressBindingInflater.INSTANCE);
    k(new b7.d_2((AddEditAddressActivity) this, 6));
  }

  @Override
  public final Object b() {
    return componentManager().b();
  }

  public final v7.b_2 componentManager() {
    // Double-checked locking on a volatile field, so one manager is created per activity.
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
  public final c1_2 d() {
    return m1.a_2.i(this, super.d());
  }

  public androidx.room.b0_2 dataSourceHolder;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetched after super.onCreate; m(e()) runs only when b() reports true.
    dataSourceHolder = componentManager().c();
    if (dataSourceHolder.b()) {
      dataSourceHolder.m(e());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    androidx.room.b0_2 localDataSourceHolder = dataSourceHolder;
    // Null when onCreate never set it; otherwise d is cleared once the activity is destroyed.
    if (localDataSourceHolder != null) {
      localDataSourceHolder.d = null;
    }
  }
}
