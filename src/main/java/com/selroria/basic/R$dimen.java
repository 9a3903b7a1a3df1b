/*
 * Holds integer resource ids for dimension resources: three radius values, t1 to t7, and a tag
 * radius. Each is a lookup id, not a size in pixels.
 */
package com.selroria.basic;

public final class R$dimen {
        public static int btn_radius = 0x7f060052;
        public static int btn_radius_mini = 0x7f060053;
        public static int dialog_radius = 0x7f060092;
        public static int t1 = 0x7f060402;
        public static int t2 = 0x7f060403;
        public static int t3 = 0x7f060404;
        public static int t4 = 0x7f060405;
        public static int t5 = 0x7f060406;
        public static int t6 = 0x7f060407;
        public static int t7 = 0x7f060408;
        public static int tag_radius = 0x7f060409;

        /**
         * No instances; use the static fields.
         */
        private R$dimen() {
        }
}
