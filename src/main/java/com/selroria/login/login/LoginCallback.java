/*
 * Single-method callback: onComplete takes no arguments and returns nothing.
 */
package com.selroria.login.login;

public interface LoginCallback {
   void onComplete();
}
