package com.selroria.builder.main;

import com.selroria.basic.data.AppConfig;

import z7.a0_2;

public final class StringSettingCollector implements kotlinx.coroutines.flow.j {
    public static final StringSettingCollector instance = new StringSettingCollector();

    @Override
    public final Object b(Object value, d8.d_2 continuation) {
        // A null emission leaves tenantId unchanged. Any non-null string, even an empty one,
        // replaces it.
        String str = (String) value;
        if (str != null) {
            AppConfig.tenantId = str;
        }
        return a0_2.a;
    }
}
