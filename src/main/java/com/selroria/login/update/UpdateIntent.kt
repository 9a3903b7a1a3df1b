package com.selroria.login.update

import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.base.UiIntent

/** What a screen asks of the update check. */
sealed interface UpdateIntent : UiIntent {
    /** Checks the server for a newer version; showLoading picks the plain spinner over the text one. */
    data class CheckUpdate(val showLoading: Boolean) : UpdateIntent

    /** The user confirmed the upgrade: download the package. */
    object StartDownload : UpdateIntent

    object CancelDownload : UpdateIntent
}

/** No newer version: the check's loading ends with nothing to show. */
object HideLoadingEvent : BaseUiEvent

/** The newest version the last check found. */
object UpdateState {
    var appUpdateInfo: AppUpdateInfo? = null
}
