package com.selroria.login.login.captcha;

/**
 * Marker for captcha screen intents. It adds nothing to UiIntent.
 */
public interface CaptchaEvent extends com.selroria.basic.base.UiIntent {
}
