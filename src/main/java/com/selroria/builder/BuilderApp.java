package com.selroria.builder;

import app.di.CrashReporter;

public final class BuilderApp extends Hilt_BuilderApp {
  public static final int STATE_NONE = 0;

  @Override
  public final void onCreate() {
    super.onCreate();
    // Installed after super.onCreate(), so exceptions thrown during injection bypass
    // CrashReporter. It replaces any earlier default handler.
    Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
  }
}
