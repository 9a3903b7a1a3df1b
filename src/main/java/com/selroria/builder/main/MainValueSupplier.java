/*
 * Returns a value on demand, chosen by kind. Kinds 0, 1 and 2 forward to MainActivity's d, f and
 * e. Any other kind groups the s0 entries in an o1_2's list by key into a map and returns it
 * wrapped in androidx.compose.runtime.collection.a_2.
 */
package com.selroria.builder.main;

import androidx.collection.h0_2;
import androidx.collection.i0_2;
import androidx.collection.q0;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.r0_2;
import androidx.compose.runtime.s0;

import java.util.ArrayList;

public final class MainValueSupplier implements m8.a_2 {
    public final int kind;
    public final Object recomposerRef;

    public MainValueSupplier(int kind, Object recomposerRef) {
        this.kind = kind;
        this.recomposerRef = recomposerRef;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return ((MainActivity) this.recomposerRef).d();
            case 1:
                return ((MainActivity) this.recomposerRef).f();
            case 2:
                return ((MainActivity) this.recomposerRef).e();
            default: {
                o1_2 source = (o1_2) this.recomposerRef;
                ArrayList keyInfos = source.a;
                int size = keyInfos.size();
                // Sized to the list length, which is the most distinct keys the list can produce.
                i0_2 keyMap = new i0_2(size);
                int count = keyInfos.size();
                for (int index = 0; index < count; index++) {
                    s0 keyInfo = (s0) keyInfos.get(index);
                    Object value = keyInfo;
                    Object objectKey = keyInfo.b;
                    int key = keyInfo.a;
                    Object mapKey;
                    // An entry with a non-null b is keyed by its a and b together in an r0_2,
                    // otherwise by its a alone as an Integer. Entries with equal a but different b
                    // therefore land in separate groups.
                    if (objectKey != null) {
                        mapKey = new r0_2(key, keyInfo.b);
                    } else {
                        mapKey = Integer.valueOf(key);
                    }
                    int slot = keyMap.f(mapKey);
                    // a negative slot means the key is not present yet
                    boolean absent = slot < 0;
                    Object existing;
                    if (absent) {
                        existing = null;
                    } else {
                        existing = keyMap.c[slot];
                    }
                    // The second entry for a key turns the single stored entry into an h0_2
                    // holding both, and later entries are appended to that h0_2. A key seen only
                    // once keeps its bare s0 value.
                    if (existing != null) {
                        if (existing instanceof h0_2) {
                            h0_2 values = (h0_2) existing;
                            values.g(value);
                            value = values;
                        } else {
                            Object[] objectArr = q0.a;
                            h0_2 values = new h0_2(2);
                            values.g(existing);
                            values.g(value);
                            value = values;
                        }
                    }
                    if (absent) {
                        // For an absent key, f returns the complement of the insert position. For
                        // example, slot -3 gives ~(-3) = 2, and the key and value are written at
                        // index 2.
                        int insertAt = ~slot;
                        keyMap.b[insertAt] = mapKey;
                        keyMap.c[insertAt] = value;
                    } else {
                        keyMap.c[slot] = value;
                    }
                }
                return new androidx.compose.runtime.collection.a_2(keyMap);
            }
        }
    }
}
