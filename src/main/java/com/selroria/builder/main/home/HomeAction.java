package com.selroria.builder.main.home;

/**
 * What the home tab asks of HomeViewModel.
 */
public interface HomeAction extends com.selroria.basic.base.UiIntent {
}
