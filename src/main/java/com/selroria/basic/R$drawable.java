/*
 * Holds integer resource ids for drawable resources: dialog and edit backgrounds, button shapes
 * and selectors, icons, an empty placeholder and a tag shape. Each field is an id under the 0x7f07
 * type prefix, to be resolved through Resources before drawing.
 */
package com.selroria.basic;

public final class R$drawable {
        public static int bg_bottom_sheet_dialog_fragment_shape = 0x7f070093;
        public static int bg_busy_indicator = 0x7f070094;
        public static int bg_edt = 0x7f070095;
        public static int btn_primary_disabled_shape = 0x7f07009e;
        public static int btn_primary_normal_shape = 0x7f07009f;
        public static int btn_primary_pressed_shape = 0x7f0700a0;
        /**
         * A selector id is used like any other drawable id; the state shapes have their own ids.
         */
        public static int btn_primary_selector = 0x7f0700a1;
        public static int btn_secondary_ripple = 0x7f0700a6;
        public static int btn_secondary_shape = 0x7f0700a7;
        public static int ic_arrow_left = 0x7f0700b6;
        public static int ic_checked = 0x7f0700c1;
        public static int ic_clear = 0x7f0700c2;
        public static int ic_close = 0x7f0700c5;
        public static int ic_eye = 0x7f0700ca;
        public static int ic_eye_close = 0x7f0700cb;
        public static int placeholder_empty = 0x7f070130;
        public static int tag_shape = 0x7f070134;

        /**
         * No instances; use the static fields.
         */
        private R$drawable() {
        }
}
