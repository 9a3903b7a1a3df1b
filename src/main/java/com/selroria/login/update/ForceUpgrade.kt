/*
 * UI event carrying update info when the check marks the update forced.
 */
package com.selroria.login.update

import com.selroria.basic.base.BaseUiEvent

data class ForceUpgrade(val appUpdateInfo: AppUpdateInfo) : BaseUiEvent
