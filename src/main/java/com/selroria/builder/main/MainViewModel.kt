/*
 * MainViewModel serves an Init intent: it loads the current user, publishes it, then fetches the
 * tenant's startup logo info and downloads the logo. On a successful download it stores the logo's
 * uuid in DataStore. initFailed is shared between the load task and its error callback, so that a
 * later retryOnError Init reruns the load only after a failure. A non-retry Init also loads the
 * token in a separate task.
 */
package com.selroria.builder.main

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.network.download.DownloadRepository
import com.selroria.basic.network.download.Fail
import com.selroria.basic.network.download.ProgressData
import com.selroria.basic.network.download.ProgressInfo
import com.selroria.basic.network.download.Success
import com.selroria.common.business.kv.KvRepository
import com.selroria.common.business.user.CurrentUserLoader
import com.selroria.login.login.LoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

class MainViewModel(
    private val userRepo:     CurrentUserLoader,
    private val kvStore:      KvRepository,
    private val logoRepo:     StartupLogoRepository,
    val loginRepo:    LoginRepository,
    private val downloadManager: DownloadRepository,
    private val dataStore:    DataStore<Preferences>,
) : BaseViewModel<MainEventHandler>() {

    /** The current user, once loaded: the home tab's header shows its tenant. */
    val currentUserState = MutableStateFlow<UserInfo?>(null)
    /**
     * Stays null until a download finishes, becomes an empty string after a failed download, and
     * becomes the logo uuid after a successful one.
     */
    private val logoUuidState = MutableStateFlow<String?>(null)
    /**
     * Set by a failed user or logo task; a retryOnError Init reloads only while this is true, and
     * every run clears it again.
     */
    private var initFailed: Boolean = false

    override fun handleIntent(uiIntent: MainEventHandler) {
        when (uiIntent) {
            is Init -> {
                val retryOnError = uiIntent.retryOnError
                val logoPath = uiIntent.logoPath
                launchWithLoading(errorCallback = { _, _ -> initFailed = true }) {
                    // On the retryOnError path the load acts only as a retry after an earlier
                    // failure.
                    if (retryOnError && !initFailed) return@launchWithLoading
                    // Clearing the flag before the work means only a failure in this run leaves it
                    // set, through errorCallback.
                    initFailed = false
                    // A missing user ends the task quietly without counting as a failure, so a
                    // retry Init will not reload.
                    val user = userRepo.loadCurrentUser() ?: return@launchWithLoading
                    currentUserState.emit(UserInfo(user))
                    if (logoPath.isNullOrBlank()) return@launchWithLoading
                    // A user without a tenant id still fetches a logo, with an empty tenant id.
                    downloadLogo(logoPath, user.tenantId ?: "")
                }
                // The login version loads only on the non-retry init, and its errors are ignored.
                if (!retryOnError) {
                    launchWithLoading(errorCallback = { _, _ -> }) {
                        loadToken()
                    }
                }
            }
        }
    }
    /**
     * Collects the whole download flow, so the caller suspends until it ends. Progress updates
     * change nothing.
     */
    private suspend fun Flow<ProgressInfo>.fileDownloadState(logoUuid: String) = collect {
        when (it) {
            is Fail -> {
                logoUuidState.emit("")
            }

            is ProgressData -> {

            }

            is Success -> {
                logoUuidState.emit(logoUuid)
                dataStore.edit {
                    it[PreferenceKeys.logoUuidKey] = logoUuid
                }
            }

        }
    }

    private suspend fun downloadLogo(filePath: String, tenantId: String) {
        val info = logoRepo.fetchStartupLogo(tenantId)
        val fileUrl = info?.url ?: ""
        val logoUuid = info?.fileUUID ?: ""
        // Missing logo info clears the stored uuid but leaves logoUuidState unchanged.
        if (fileUrl.isBlank() || logoUuid.isBlank()) {
            dataStore.edit {
                it.remove(PreferenceKeys.logoUuidKey)
            }
        } else {
            // 下载图片
            val finalFilePath = "${filePath}${File.separator}${logoUuid}".plus(".png")
            // For filePath "/data/logo" and uuid "ab12", the download writes
            // "/data/logo/ab12.png.temp" and targets "/data/logo/ab12.png". An unknown file size
            // is passed as 0.
            downloadManager.downloadFile(
                fileUrl,
                finalFilePath.plus(".temp"),
                finalFilePath,
                info?.fileSize?: 0L
            ).let {
                it.fileDownloadState(logoUuid)
            }
        }
    }
}
