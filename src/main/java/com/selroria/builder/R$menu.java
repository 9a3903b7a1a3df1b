/*
 * Holds the single menu resource id, bottom_nav_menu, as a mutable static field.
 */
package com.selroria.builder;

public final class R$menu {
    public static int bottom_nav_menu = 2131558400;

    private R$menu() {}
}
