/*
 * Names the three home sections that a refresh request can target.
 */
package com.selroria.builder.main.home;

public enum HomeRefreshType {
    CommonModule,
    Todo,
    Message
}
