package com.selroria.builder.main.setting

import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.UiIntent
import java.io.File

/** What the settings screen asks of SettingViewModel. */
interface SettingUiIntent : UiIntent

/** Works out the size of the cache folder; a null folder counts as empty. */
data class LoadCacheSize(val cacheDir: File?) : SettingUiIntent

/** Deletes the cache folder. */
data class ClearCacheIntent(val cacheDir: File?) : SettingUiIntent

/** Logs out on the server once the user has confirmed. */
object LogoutIntent : SettingUiIntent

/** The server ended the session: the screen opens login. */
object LogoutEvent : BaseUiEvent
