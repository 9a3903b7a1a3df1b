package com.selroria.builder.main.app;

/**
 * Adds no members of its own beyond those of p6.d_2.
 */
public interface AppAction extends p6.d_2 {
}
