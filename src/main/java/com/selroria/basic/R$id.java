/*
 * Holds integer view ids used with findViewById, one public static field per view in this
 * package's layouts.
 */
package com.selroria.basic;

public final class R$id {
        public static int btn_back = 0x7f08007e;
        public static int checked_iv = 0x7f080096;
        public static int content_tv = 0x7f0800b0;
        public static int edit_text = 0x7f0800e5;
        public static int empty_layout = 0x7f0800e9;
        public static int eye_iv = 0x7f0800f6;
        public static int hint_tv = 0x7f08011b;
        public static int item_layout = 0x7f080137;
        public static int loading_layout = 0x7f080153;
        public static int mask_view = 0x7f08015f;
        /**
         * The layout resource of the same name has a different value, because ids and layouts are
         * separate resource types and do not clash.
         */
        public static int nav_bar = 0x7f0801a7;
        public static int recycler_view = 0x7f0801f5;
        public static int rv_action = 0x7f080201;
        public static int tv_action = 0x7f080282;
        public static int tv_cancel = 0x7f080285;
        public static int tv_title = 0x7f080288;

        /**
         * No instances; use the static fields.
         */
        private R$id() {
        }
}
