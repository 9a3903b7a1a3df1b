package com.selroria.builder.main;

/**
 * What the main screen and its tabs ask of MainViewModel.
 */
public interface MainEventHandler extends com.selroria.basic.base.UiIntent {
}
