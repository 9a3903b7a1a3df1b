package com.selroria.builder.main.app;

/**
 * Adds no members of its own beyond those of UiIntent.
 */
public interface AppAction extends com.selroria.basic.base.UiIntent {
}
