/*
 * UI event carrying update info when the check reports degrade as true.
 */
package com.selroria.login.update

import com.selroria.basic.base.BaseUiEvent

data class Degrade(val appUpdateInfo: AppUpdateInfo) : BaseUiEvent
