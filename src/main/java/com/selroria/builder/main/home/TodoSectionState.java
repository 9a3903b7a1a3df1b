/*
 * An empty interface with no members and no supertypes.
 */
package com.selroria.builder.main.home;

public interface TodoSectionState {
}
