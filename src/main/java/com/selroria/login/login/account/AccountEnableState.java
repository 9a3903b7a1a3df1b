/*
 * Holds one enabled flag as a value: two instances are equal exactly when their flags match,
 * hashCode follows Boolean.hashCode, and toString prints the flag as Enable(enable=...).
 */
package com.selroria.login.login.account;

public final class AccountEnableState {
    public final boolean enabled;

    public AccountEnableState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountEnableState)) {
            return false;
        }
        // The instanceof check above makes this cast safe, and null is already rejected there
        // because instanceof is false for null.
        return this.enabled == ((AccountEnableState) obj).enabled;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "Enable(enable=" + this.enabled + ')';
    }
}
