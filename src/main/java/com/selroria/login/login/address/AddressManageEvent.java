package com.selroria.login.login.address;

import com.selroria.basic.base.UiIntent;

/**
 * Marker interface that groups the address management screen's intents under UiIntent; it declares
 * no members.
 */
public interface AddressManageEvent extends UiIntent {
}
