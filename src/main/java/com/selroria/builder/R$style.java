/*
 * Holds two style resource ids, for a rounded image style and the app theme.
 */
package com.selroria.builder;

public final class R$style {
    public static int ImageView_Rounded_8 = 2131820852;
    public static int Theme_Builder = 2131821173;

    private R$style() {}
}
