/*
 * Returns the shared KnowledgeCatalogSerializer instance on every call.
 */
package com.selroria.builder.main.home;

public final class HomeCompanionSeven {
    public final e9.a_2 serializer() {
        return KnowledgeCatalogSerializer.INSTANCE;
    }
}
