/*
 * Holds the int ids of the two XML resources, file_paths and network_security_config.
 */
package com.selroria.builder;

public final class R$xml {
    public static int file_paths = 2131951616;
    public static int network_security_config = 2131951621;

    private R$xml() {}
}
