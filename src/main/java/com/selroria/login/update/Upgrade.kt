/*
 * UI event for an update that is neither degrade nor forced.
 */
package com.selroria.login.update

import com.selroria.basic.base.BaseUiEvent

data class Upgrade(val appUpdateInfo: AppUpdateInfo) : BaseUiEvent
