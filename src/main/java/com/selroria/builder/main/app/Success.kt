/*
 * Menu names, one per bigCatalog group, emitted through menusState.
 */
package com.selroria.builder.main.app

data class Success(val menus: List<String>)
