/*
 * Hilt base for BuilderApp. It holds one ApplicationComponentManager built around this application
 * and hands out that manager's component. On the first onCreate it fetches the component before
 * passing on to BaseApplication.
 */
package com.selroria.builder;

import com.selroria.basic.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.BuilderAppInjector;

import hilt.AppComponentSupplier;

public abstract class Hilt_BuilderApp extends BaseApplication implements GeneratedComponentManager<Object> {
  public boolean injected = false;
  /**
   * Created with the object, so generatedComponent can be called even before onCreate.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag confines the component fetch to the first onCreate call on this instance.
    if (!injected) {
      injected = true;
      // 首次创建时取出组件，注入本身为空操作，仅保留类型与非空校验
      BuilderAppInjector component = (BuilderAppInjector) componentManager.generatedComponent();
      // Throws ClassCastException unless this object is a BuilderApp.
      BuilderApp app = (BuilderApp) this;
      component.getClass();
    }
    super.onCreate();
  }
}
