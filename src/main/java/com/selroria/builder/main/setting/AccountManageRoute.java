/*
 * Stateless route singleton meaning "go to account management"; every instance compares equal, so
 * it is used through INSTANCE.
 */
package com.selroria.builder.main.setting;

public final class AccountManageRoute implements AccountRoute {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AccountManageRoute);
    }

    @Override
    public final int hashCode() {
        // A constant hash, consistent with equals treating all instances alike.
        return -842625423;
    }

    @Override
    public final String toString() {
        return "RouteToAccountManage";
    }

    public static final AccountManageRoute INSTANCE = new AccountManageRoute();
}
