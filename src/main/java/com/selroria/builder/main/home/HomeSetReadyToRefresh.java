/*
 * A HomeAction asking to refresh one home section, named by a HomeRefreshType. Equality compares
 * the enum constant by identity and hashCode uses the constant's own, so a null type makes
 * hashCode throw.
 */
package com.selroria.builder.main.home;

public final class HomeSetReadyToRefresh implements HomeAction {

    public final HomeRefreshType type;

    public HomeSetReadyToRefresh(HomeRefreshType type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HomeSetReadyToRefresh) {
            return this.type == ((HomeSetReadyToRefresh) obj).type;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "SetReadyToRefresh(type=" + this.type + ")";
    }
}
