/*
 * Holds integer resource ids for color resources, one public static field each. The names form
 * five families, a, n, p, s and w, stepping from 10 to 100, plus two teal entries. The values are
 * ids passed to resource lookups, not ARGB colors.
 */
package com.selroria.basic;

public final class R$color {
        /**
         * Every id here shares the 0x7f05 upper half, which marks the package and the color type;
         * the low half is the entry index.
         */
        public static int a10 = 0x7f050000;
        public static int a100 = 0x7f050001;
        public static int a20 = 0x7f050002;
        public static int a30 = 0x7f050003;
        public static int a40 = 0x7f050004;
        public static int a50 = 0x7f050005;
        public static int a60 = 0x7f050006;
        public static int a70 = 0x7f050007;
        public static int a80 = 0x7f050008;
        public static int a90 = 0x7f050009;
        /**
         * The indices jump between families, from 0x0009 to 0x03a2, so ids cannot be computed by
         * adding an offset to the first entry of a family.
         */
        public static int n10 = 0x7f0503a2;
        public static int n100 = 0x7f0503a3;
        public static int n20 = 0x7f0503a4;
        public static int n30 = 0x7f0503a5;
        public static int n40 = 0x7f0503a6;
        public static int n50 = 0x7f0503a7;
        public static int n60 = 0x7f0503a8;
        public static int n70 = 0x7f0503a9;
        public static int n80 = 0x7f0503aa;
        public static int n90 = 0x7f0503ab;
        public static int p10 = 0x7f0503af;
        public static int p100 = 0x7f0503b0;
        /**
         * p is the only family with a 15 step, so it has eleven entries where the others have ten.
         */
        public static int p15 = 0x7f0503b1;
        public static int p20 = 0x7f0503b2;
        public static int p30 = 0x7f0503b3;
        public static int p40 = 0x7f0503b4;
        public static int p50 = 0x7f0503b5;
        public static int p60 = 0x7f0503b6;
        public static int p70 = 0x7f0503b7;
        public static int p80 = 0x7f0503b8;
        public static int p90 = 0x7f0503b9;
        public static int s10 = 0x7f0503c4;
        public static int s100 = 0x7f0503c5;
        public static int s20 = 0x7f0503c6;
        public static int s30 = 0x7f0503c7;
        public static int s40 = 0x7f0503c8;
        public static int s50 = 0x7f0503c9;
        public static int s60 = 0x7f0503ca;
        public static int s70 = 0x7f0503cb;
        public static int s80 = 0x7f0503cc;
        public static int s90 = 0x7f0503cd;
        public static int teal_200 = 0x7f0503d8;
        public static int teal_700 = 0x7f0503d9;
        public static int w10 = 0x7f0503de;
        public static int w100 = 0x7f0503df;
        public static int w20 = 0x7f0503e0;
        public static int w30 = 0x7f0503e1;
        public static int w40 = 0x7f0503e2;
        public static int w50 = 0x7f0503e3;
        public static int w60 = 0x7f0503e4;
        public static int w70 = 0x7f0503e5;
        public static int w80 = 0x7f0503e6;
        public static int w90 = 0x7f0503e7;

        /**
         * The private constructor allows no instances, so fields are reached statically.
         */
        private R$color() {
        }
}
