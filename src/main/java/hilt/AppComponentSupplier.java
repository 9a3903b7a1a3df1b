package hilt;

import app.di.MainComponent;

import com.selroria.builder.Hilt_BuilderApp;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application's component graph on the first request for it.
 */
public final class AppComponentSupplier implements ComponentSupplier {
  private final Hilt_BuilderApp app;

  public AppComponentSupplier(Hilt_BuilderApp app) {
    this.app = app;
  }

  @Override
  public Object get() {
    return new MainComponent(new ApplicationContextModule(app));
  }
}
