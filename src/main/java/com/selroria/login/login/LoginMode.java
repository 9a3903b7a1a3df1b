/*
 * Two login modes, CAPTCHA with ordinal 0 and ACCOUNT with ordinal 1.
 */
package com.selroria.login.login;

public enum LoginMode {
   CAPTCHA,
   ACCOUNT;
}
