/*
 * Marker type that MainActivity's component is cast to during injection; it declares no members.
 */
package com.selroria.builder.main;

public interface MainCallback {
}
