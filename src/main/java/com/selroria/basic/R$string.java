/*
 * Holds integer resource ids for five string resources, which are resolved through getString.
 */
package com.selroria.basic;

public final class R$string {
        public static int cancel = 0x7f10002f;
        public static int confirm = 0x7f100036;
        public static int hint_default = 0x7f100040;
        public static int hint_empty = 0x7f100041;
        public static int save = 0x7f100113;

        private R$string() {
        }
}
