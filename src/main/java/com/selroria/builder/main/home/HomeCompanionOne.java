/*
 * Returns the shared AnnounceSerializer instance on every call.
 */
package com.selroria.builder.main.home;

public final class HomeCompanionOne {
    public final e9.a_2 serializer() {
        return AnnounceSerializer.INSTANCE;
    }
}
