/*
 * UI event with a message for a failed or rejected package download.
 */
package com.selroria.login.update

import com.selroria.basic.base.BaseUiEvent

data class DownloadFail(val msg: String) : BaseUiEvent
