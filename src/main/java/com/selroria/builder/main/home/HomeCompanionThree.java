/*
 * Returns the shared PageAnnounceParamSerializer instance on every call.
 */
package com.selroria.builder.main.home;

public final class HomeCompanionThree {
    public final e9.a_2 serializer() {
        return PageAnnounceParamSerializer.INSTANCE;
    }
}
