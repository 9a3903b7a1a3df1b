/*
 * Exposes one named static int, dialog_bg, in a class whose private constructor blocks instances.
 */
package com.selroria.common;

public final class R$drawable {

    public static int dialog_bg = 2131165359;

    private R$drawable() {
    }
}
