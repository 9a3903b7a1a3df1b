/*
 * Marker type that AccountManageV2Activity's component is cast to during injection; it declares no
 * members.
 */
package com.selroria.builder.main.account.v2;

public interface AccountCallback {
}
