package com.selroria.login.login.account;

/**
 * Marker interface for the account login screen's states; it declares no members, and
 * AccountNeedCaptchaState implements it.
 */
public interface AccountLoginState {
}
