/*
 * Carries a navigation path as a UI event for SettingActivity to open.
 */
package com.selroria.builder.main.setting

import com.selroria.basic.base.BaseUiEvent

data class Route(val route: String) : BaseUiEvent
