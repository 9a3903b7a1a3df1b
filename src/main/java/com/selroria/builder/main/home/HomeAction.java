package com.selroria.builder.main.home;

/**
 * Adds no members of its own beyond those of p6.d_2.
 */
public interface HomeAction extends p6.d_2 {
}
