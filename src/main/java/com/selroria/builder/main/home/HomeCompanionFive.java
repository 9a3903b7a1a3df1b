package com.selroria.builder.main.home;

public final class HomeCompanionFive {
    public final e9.a_2 serializer() {
        return TodoTaskSerializer.INSTANCE;
    }
}
