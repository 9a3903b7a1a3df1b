/*
 * Pairs an int id with a boolean finish flag and compares by value: two instances are equal only
 * when both fields match.
 */
package com.selroria.login.login.address;

public final class AddressSaveResult {
    public final int id;
    public final boolean finish;

    public AddressSaveResult(int id, boolean finish) {
        this.id = id;
        this.finish = finish;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AddressSaveResult) {
                AddressSaveResult addressSaveResult = (AddressSaveResult) obj;
                if (this.id != addressSaveResult.id || this.finish != addressSaveResult.finish) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the id plus the flag's hash. For example, id 2 with finish true
        // gives 62 + 1231 = 1293, and with finish false it gives 62 + 1237 = 1299.
        return Boolean.hashCode(this.finish) + (Integer.hashCode(this.id) * 31);
    }

    public final String toString() {
        return "Success(id=" + this.id + ", finish=" + this.finish + ')';
    }
}
