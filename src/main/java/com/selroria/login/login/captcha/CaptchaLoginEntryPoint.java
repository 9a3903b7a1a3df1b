/*
 * Empty type that Hilt_CaptchaLoginFragment casts its generated component to.
 */
package com.selroria.login.login.captcha;

public interface CaptchaLoginEntryPoint {
}
