/*
 * Marks settings intents that are navigation routes.
 */
package com.selroria.builder.main.setting;

public interface AccountRoute extends SettingUiIntent {
}
