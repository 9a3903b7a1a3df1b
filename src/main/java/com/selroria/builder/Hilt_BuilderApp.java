package com.selroria.builder;

import com.selroria.basic.base.BaseApplication;

import v7.f_2;

import x7.b_2;

import app.AppUpdateInfoCompanion;

import hilt.AppComponentSupplier;

public abstract class Hilt_BuilderApp extends BaseApplication implements b_2 {
  public boolean injected = false;
  public final f_2 componentManager = new f_2(new AppComponentSupplier(this));

  /**
   * Delegates to componentManager, so every caller gets the component it holds.
   */
  @Override
  public final Object b() {
    return componentManager.b();
  }

  @Override
  public void onCreate() {
    // The flag makes the component lookup run once, even if onCreate is entered again.
    if (!injected) {
      injected = true;
      // 首次创建时取出组件，注入本身为空操作，仅保留类型与非空校验
      AppUpdateInfoCompanion component = (AppUpdateInfoCompanion) componentManager.b();
      // Throws ClassCastException for any subclass other than BuilderApp.
      BuilderApp app = (BuilderApp) this;
      component.getClass();
    }
    super.onCreate();
  }
}
