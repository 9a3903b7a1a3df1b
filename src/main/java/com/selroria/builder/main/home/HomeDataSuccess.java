/*
 * A CommonModuleSectionState that wraps loaded data. equals and hashCode delegate to the list, so
 * equal lists in the same order give equal states; the list must not be null.
 */
package com.selroria.builder.main.home;

import java.util.ArrayList;

public final class HomeDataSuccess implements CommonModuleSectionState {

    public final ArrayList data;

    public HomeDataSuccess(ArrayList data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HomeDataSuccess) && this.data.equals(((HomeDataSuccess) obj).data);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
