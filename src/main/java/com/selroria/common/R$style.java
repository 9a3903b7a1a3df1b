/*
 * Holds two named static ints with adjacent values; the private constructor blocks instances.
 */
package com.selroria.common;

public final class R$style {

    public static int btn_primary_style = 2131821791;
    public static int btn_secondary_style = 2131821792;

    private R$style() {
    }
}
