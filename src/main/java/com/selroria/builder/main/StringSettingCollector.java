/*
 * Shared collector with no state. Each non-null string it receives becomes AppConfig's tenant id,
 * and a null leaves the previous id in place. It never suspends and returns Unit at once.
 */
package com.selroria.builder.main;

import com.selroria.basic.data.AppConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Follows the selected project (DataStore resId) into AppConfig. */
public final class StringSettingCollector implements FlowCollector<String> {
    public static final StringSettingCollector instance = new StringSettingCollector();

    @Override
    public final Object emit(String value, Continuation<? super Unit> continuation) {
        String str = value;
        if (str != null) {
            AppConfig.INSTANCE.setTenantId(str);
        }
        return Unit.INSTANCE;
    }
}
