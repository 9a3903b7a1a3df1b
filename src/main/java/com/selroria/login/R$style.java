/*
 * One named static int, AppTheme_Splash, in a class that cannot be instantiated.
 */
package com.selroria.login;

public final class R$style {

    public static int AppTheme_Splash = 2131820556;

    private R$style() {
    }
}
