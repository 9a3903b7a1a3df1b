/*
 * Drives the in-app update. A CheckUpdate intent fetches update info and emits one of three
 * upgrade events; a StartDownload intent downloads the package, checks its MD5 and emits an
 * install or failure event. The two steps share UpdateState.appUpdateInfo, which CheckUpdate
 * writes and StartDownload reads, so a check must complete before a download can use its URL,
 * version, size and checksum. Download progress is published on uiState.
 */
package com.selroria.login.update

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.LoadingState
import com.selroria.basic.network.download.DownloadFileCollector
import com.selroria.basic.network.download.DownloadRepository
import com.selroria.basic.network.download.Fail
import com.selroria.basic.network.download.ProgressData
import com.selroria.basic.network.download.ProgressInfo
import com.selroria.basic.network.download.Success
import com.selroria.login.update.UpdateIntent.CancelDownload
import com.selroria.login.update.UpdateIntent.CheckUpdate
import com.selroria.login.update.UpdateIntent.StartDownload
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import util.ActivityTracker

class UpdateViewModel(
    private val checkUpdateApi: CheckUpdateApi,
    private val downloader: DownloadRepository,
) : BaseViewModel<UpdateIntent>() {

    /**
     * Holds the latest ProgressData from a running download and stays null until the first
     * progress update arrives.
     */
    val uiState: MutableStateFlow<ProgressInfo?> = MutableStateFlow(null)

    override fun handleIntent(uiIntent: UpdateIntent) {
        when (uiIntent) {
            is CheckUpdate -> {
                // The two loading states differ only in whether they carry a fixed message, chosen
                // by showLoading.
                launchWithLoading(
                    loading = if (uiIntent.showLoading) {
                        LoadingState.ShowLoading()
                    } else {
                        LoadingState.ShowLoading(message = "正在检查更新...")
                    }
                ) {
                    val appUpdateInfoResult = checkUpdateApi.checkUpdate(CheckUpdateParam())
                    val appUpdateInfo = appUpdateInfoResult.data
                    // Missing data from the API only hides the loading; nothing is stored, so any
                    // earlier UpdateState value stays in place.
                    if (appUpdateInfo == null) {
                        emit(HideLoadingEvent)
                    } else {
                        // degrade outranks forced, and both need an explicit true; null or false
                        // on both falls through to an ordinary Upgrade.
                        if (appUpdateInfo.degrade == true) {
                            emit(Degrade(appUpdateInfo))
                        } else if (appUpdateInfo.forced == true) {
                            emit(ForceUpgrade(appUpdateInfo))
                        } else {
                            emit(Upgrade(appUpdateInfo))
                        }
                        UpdateState.appUpdateInfo = appUpdateInfo
                    }
                }
            }
            StartDownload -> {
                launchWithLoading {
                    val appUpdateInfo = UpdateState.appUpdateInfo
                    // Without stored info or a URL the download starts with an empty URL. For
                    // example, version 2.1.0 names builder_app_v2.1.0.temp and
                    // builder_app_v2.1.0.apk in the external cache directory, and both paths are
                    // empty when that directory is unavailable.
                    val downloadUrl = appUpdateInfo?.packageDownloadInfo?.url ?: ""
                    val tempPath = ActivityTracker.getContext().externalCacheDir?.let {
                        "${it.absolutePath}${File.separator}builder_app_v${appUpdateInfo?.version}.temp"
                    } ?: ""
                    val apkPath = ActivityTracker.getContext().externalCacheDir?.let {
                        "${it.absolutePath}${File.separator}builder_app_v${appUpdateInfo?.version}.apk"
                    } ?: ""
                    flow<ProgressInfo> { DownloadFileCollector(
                        url = downloadUrl,
                        tempFilePath = tempPath,
                        finalFilePath = apkPath,
                        repository = downloader,
                        fileSize = appUpdateInfo?.packageDownloadInfo?.fileSize ?: 0L,
                    )(this) }.collect {
                        when (it) {
                            is Success -> {
                                val expectedMd5 = appUpdateInfo?.packageDownloadInfo?.fileMD5
                                val apkFile = File(it.filePath)
                                // A missing or blank expected MD5 skips hashing. Otherwise the
                                // file is hashed on the IO dispatcher, and a read error gives
                                // null, which never equals the trimmed expected value, so the file
                                // is deleted and DownloadFail is emitted.
                                val matches = expectedMd5.isNullOrBlank() ||
                                    withContext(Dispatchers.IO) {
                                        runCatching { md5Of(apkFile) }.getOrNull()
                                    }.equals(expectedMd5.trim(), ignoreCase = true)
                                if (matches) {
                                    emit(InstallApk(apkPath = it.filePath))
                                } else {
                                    apkFile.delete()
                                    emit(DownloadFail("安装包校验失败"))
                                }
                            }
                            is Fail -> emit(DownloadFail(it.errMsg))
                            is ProgressData -> {
                                uiState.value = it
                            }
                        }
                    }
                }
            }
            CancelDownload -> {}
        }
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns 32 lowercase hex characters, two per
     * byte; a byte of -1 formats as ff.
     */
    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
