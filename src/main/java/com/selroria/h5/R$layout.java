/*
 * One named static int, activity_h5, in a class that cannot be instantiated.
 */
package com.selroria.h5;

public final class R$layout {

    public static int activity_h5 = 2131427362;

    private R$layout() {
    }
}
