/*
 * An AppAction that carries one flag, retryOnError. Two requests are equal exactly when their
 * flags match, and hashCode and toString use only that field, so new AppInitRequest(true) prints
 * Init(retryOnError=true).
 */
package com.selroria.builder.main.app;

public final class AppInitRequest implements AppAction {

    public final boolean retryOnError;

    public AppInitRequest(boolean retryOnError) {
        this.retryOnError = retryOnError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AppInitRequest) && this.retryOnError == ((AppInitRequest) obj).retryOnError;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.retryOnError);
    }

    @Override
    public final String toString() {
        return "Init(retryOnError=" + this.retryOnError + ")";
    }
}
