/*
 * Three named static ints in a class that cannot be instantiated.
 */
package com.selroria.h5;

public final class R$id {

    public static int fullscreen_container = 2131230986;
    public static int nav_bar = 2131231143;
    public static int webView = 2131231399;

    private R$id() {
    }
}
