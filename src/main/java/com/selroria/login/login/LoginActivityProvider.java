/*
 * A Function0 whose invoke calls LoginActivity's d, f or e, picked by kind.
 */
package com.selroria.login.login;

import kotlin.jvm.functions.Function0;

public final class LoginActivityProvider implements Function0 {
   public final int kind;
   public final LoginActivity activity;

   public LoginActivityProvider(LoginActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return this.activity.d();
      case 1:
         return this.activity.f();
      // Any kind other than 0 or 1, e.g. 2, calls e.
      default:
         return this.activity.e();
      }
   }
}
