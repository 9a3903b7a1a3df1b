/*
 * Empty interface with no members, used only as a marker type.
 */
package com.selroria.basic.base;

public interface PageStateMarker {
}
