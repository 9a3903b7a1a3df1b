/*
 * One named static int, ic_launcher, in a class that cannot be instantiated.
 */
package com.selroria.login;

public final class R$mipmap {

    public static int ic_launcher = 2131623936;

    private R$mipmap() {
    }
}
