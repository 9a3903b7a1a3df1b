/*
 * Returns the shared KnowledgeSerializer instance on every call.
 */
package com.selroria.builder.main.home;

public final class HomeCompanionSix {
    public final e9.a_2 serializer() {
        return KnowledgeSerializer.INSTANCE;
    }
}
