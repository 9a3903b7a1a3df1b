/*
 * Three named static ints in a class whose private constructor blocks instances.
 */
package com.selroria.login;

public final class R$drawable {

    public static int bg_splash = 2131165338;
    public static int bg_splash_system = 2131165339;
    public static int splash = 2131165491;

    private R$drawable() {
    }
}
