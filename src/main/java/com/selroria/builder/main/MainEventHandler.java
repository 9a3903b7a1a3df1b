package com.selroria.builder.main;

/**
 * Adds no members beyond p6.d_2 and only gives it a local name.
 */
public interface MainEventHandler extends p6.d_2 {
}
