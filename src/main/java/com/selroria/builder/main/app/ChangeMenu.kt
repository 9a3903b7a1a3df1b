/*
 * Intent that shows the sections of one bigCatalog menu.
 */
package com.selroria.builder.main.app

data class ChangeMenu(val menu: String) : AppAction
