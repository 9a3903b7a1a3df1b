/*
 * Holds a cache size as a long, with value equality on that size.
 */
package com.selroria.builder.main.setting;

public final class CacheSize {

    public final long size;

    public CacheSize(long size) {
        this.size = size;
    }

    @Override
    public final String toString() {
        return "CacheSize(size=" + this.size + ')';
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only size.
        return Long.hashCode(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheSize)) {
            return false;
        }
        CacheSize other = (CacheSize) obj;
        return size == other.size;
    }
}
