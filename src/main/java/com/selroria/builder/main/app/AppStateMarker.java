/*
 * An empty interface with no members and no supertypes.
 */
package com.selroria.builder.main.app;

public interface AppStateMarker {
}
