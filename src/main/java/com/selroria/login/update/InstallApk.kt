/*
 * UI event carrying the downloaded package path, emitted after the MD5 check passes or is skipped.
 */
package com.selroria.login.update

import com.selroria.basic.base.BaseUiEvent

data class InstallApk(val apkPath: String) : BaseUiEvent
