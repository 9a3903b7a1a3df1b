/*
 * Returns the shared MessageSerializer instance on every call.
 */
package com.selroria.builder.main.home;

public final class HomeCompanionTwo {
    public final e9.a_2 serializer() {
        return MessageSerializer.INSTANCE;
    }
}
