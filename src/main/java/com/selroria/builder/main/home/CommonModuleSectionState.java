/*
 * An empty interface; HomeDataSuccess implements it to carry loaded data.
 */
package com.selroria.builder.main.home;

public interface CommonModuleSectionState {
}
