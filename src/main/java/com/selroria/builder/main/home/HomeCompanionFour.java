/*
 * Returns the shared PageKnowledgeParamSerializer instance on every call.
 */
package com.selroria.builder.main.home;

public final class HomeCompanionFour {
    public final e9.a_2 serializer() {
        return PageKnowledgeParamSerializer.INSTANCE;
    }
}
