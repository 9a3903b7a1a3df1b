package com.selroria.login.login.account;

import mvi.UiIntent;

/**
 * Marker for account-login events; it adds nothing to UiIntent.
 */
public interface AccountLoginEvent extends UiIntent {
}
