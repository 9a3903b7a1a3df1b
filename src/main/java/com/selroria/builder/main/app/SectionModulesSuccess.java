/*
 * Wraps a list of section modules as a value. equals and hashCode delegate to the list, so
 * instances holding equal lists in the same order are equal; the list must not be null, since both
 * read it directly.
 */
package com.selroria.builder.main.app;

import java.util.ArrayList;

public final class SectionModulesSuccess {

    public final ArrayList sectionModules;

    public SectionModulesSuccess(ArrayList sectionModules) {
        this.sectionModules = sectionModules;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SectionModulesSuccess) && this.sectionModules.equals(((SectionModulesSuccess) obj).sectionModules);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sectionModules.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(sectionModules=" + this.sectionModules + ")";
    }
}
