/*
 * Holds integer resource ids for layouts used by dialogs, the navigation bar, drop-downs and state
 * views.
 */
package com.selroria.basic;

public final class R$layout {
        public static int dialog_action_sheet = 0x7f0b0040;
        public static int edit_text_password = 0x7f0b0048;
        /**
         * This differs from the R$id.nav_bar value; they are separate resource types.
         */
        public static int nav_bar = 0x7f0b0086;
        public static int pop_win_drop_down = 0x7f0b008d;
        public static int rv_item_dialog_action_sheet = 0x7f0b0091;
        public static int rv_item_drop_down = 0x7f0b0092;
        public static int state_view = 0x7f0b009d;
        public static int state_view_empty = 0x7f0b009e;
        public static int state_view_loading = 0x7f0b009f;

        private R$layout() {
        }
}
