/*
 * Holds integer resource ids for styles used by dialogs, text fields, indicators and buttons.
 */
package com.selroria.basic;

public final class R$style {
        public static int BottomSheetDialog = 0x7f110124;
        public static int BuilderEditText = 0x7f110125;
        public static int BusyIndicator = 0x7f110126;
        public static int Button = 0x7f110127;
        /**
         * A dot in a style name becomes an underscore in the field name, so Button_Large_Primary
         * refers to the style Button.Large.Primary.
         */
        public static int Button_Large = 0x7f110128;
        public static int Button_Large_Primary = 0x7f110129;
        public static int Button_Middle = 0x7f11012a;
        public static int Button_Mini = 0x7f11012b;
        public static int Button_Small = 0x7f11012c;
        public static int bottomSheetStyleWrapper = 0x7f1104de;

        private R$style() {
        }
}
