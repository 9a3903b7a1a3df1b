/*
 * Holds the int color resource id for navigation_color_selector as a mutable static field.
 */
package com.selroria.builder;

public final class R$color {
    public static int navigation_color_selector = 2131035052;

    private R$color() {}
}
