/*
 * Marker interface that groups the account login screen's intents under UiIntent; it declares no
 * members.
 */
package com.selroria.login.login.account;

import com.selroria.basic.base.UiIntent;

public interface AccountLoginEvent extends UiIntent {
}
