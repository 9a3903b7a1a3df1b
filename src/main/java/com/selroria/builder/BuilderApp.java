/*
 * Sets the app up at start: after the base onCreate it registers activity tracking, starts
 * TheRouter, adds a route for each ROUTES pair, and links each AUTOWIRED screen to its injector
 * method in TheRouter's autowired index. CrashReporter becomes the default uncaught-exception
 * handler last.
 */
package com.selroria.builder;

import app.di.CrashReporter;

import com.therouter.TheRouter;
import com.therouter.inject.DebugOnlyKt;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

import util.ActivityTracker;

public final class BuilderApp extends Hilt_BuilderApp {
  /** Each route path the app navigates to, and the screen that serves it. */
  static final String[][] ROUTES = {
      {"/login/LoginActivity", "com.selroria.login.login.LoginActivity"},
      {"/login/AddressManageActivity", "com.selroria.login.login.address.AddressManageActivity"},
      {"/login/AddressAddEditActivity", "com.selroria.login.login.address.AddEditAddressActivity"},
      {"/login/CaptchaLoginFragment", "com.selroria.login.login.captcha.CaptchaLoginFragment"},
      {"/login/AccountLoginFragment", "com.selroria.login.login.account.AccountLoginFragment"},
      {"/main/MainActivity", "com.selroria.builder.main.MainActivity"},
      {"/main/SettingActivity", "com.selroria.builder.main.setting.SettingActivity"},
      {"/main/AboutActivity", "com.selroria.builder.main.setting.AboutActivity"},
      {"/main/account/AccountManageV1Activity", "com.selroria.builder.main.account.v1.AccountManageV1Activity"},
      {"/main/account/AccountManageV2Activity", "com.selroria.builder.main.account.v2.AccountManageV2Activity"},
      {"/h5/H5Activity", "com.selroria.h5.H5Activity"},
      {"/h5/ThirdH5Activity", "com.selroria.h5.ThirdH5Activity"},
  };

  /**
   * Each class named here must have a matching class with the __TheRouter__Autowired suffix that
   * declares autowiredInject(Object), or start-up fails.
   */
  static final String[] AUTOWIRED = {
      "com.selroria.login.login.address.AddEditAddressActivity",
      "com.selroria.h5.H5Activity",
      "com.selroria.h5.ThirdH5Activity",
  };

  @Override
  public final void onCreate() {
    // Runs first, so the Hilt_BuilderApp component check happens before any router setup.
    super.onCreate();
    ActivityTracker.register(this);
    TheRouter.init(this);
    for (String[] route : ROUTES) {
      // route[0] is the path and route[1] the screen's class name; the last two RouteItem
      // arguments are passed as empty strings.
      RouteMapKt.addRouteItem(new RouteItem(route[0], route[1], "", ""));
    }
    // The screens whose fields TheRouter fills from their extras, each through its injector.
    for (String screen : AUTOWIRED) {
      try {
        Class<?> injector = Class.forName(screen + "__TheRouter__Autowired");
        // Keyed by the screen class, so a name listed twice just replaces its earlier entry.
        DebugOnlyKt.getAutowiredIndex().put(Class.forName(screen), injector.getMethod("autowiredInject", Object.class));
      } catch (ReflectiveOperationException e) {
        // A missing class or method ends onCreate with an unchecked exception instead of leaving
        // that screen unwired.
        throw new IllegalStateException(e);
      }
    }
    // Set last, so an exception thrown earlier in onCreate goes to whichever handler was in place
    // before.
    Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
  }
}
