package com.selroria.login.login.captcha;

/**
 * Marker for captcha screen intents. It adds nothing to mvi.AddressIntent.
 */
public interface CaptchaEvent extends mvi.AddressIntent {
}
