/*
 * Returns the shared ModuleSerializer instance on every call.
 */
package com.selroria.builder.main.app;

public final class AppSectionsCompanion {
    public final e9.a_2 serializer() {
        return ModuleSerializer.INSTANCE;
    }
}
