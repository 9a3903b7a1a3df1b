package com.selroria.login.update

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.network.download.DownloadFileCollector
import com.selroria.basic.network.download.DownloadRepository
import com.selroria.basic.network.download.FileDownloadState
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import loading.DefaultLoading
import loading.TextLoading
import util.ActivityTracker

class UpdateViewModel(
    private val checkUpdateApi: CheckUpdateApi,
    private val downloader: DownloadRepository,
) : BaseViewModel<UpdateIntent>() {

    val uiState: MutableStateFlow<FileDownloadState?> = MutableStateFlow(null)

    override fun handleIntent(uiIntent: UpdateIntent) {
        when (uiIntent) {
            is CheckUpdate -> {
                launchWithLoading(
                    loading = if (uiIntent.showLoading) {
                        DefaultLoading
                    } else {
                        TextLoading("正在检查更新...", cancelable = false)
                    }
                ) {
                    val appUpdateInfoResult = checkUpdateApi.checkUpdate(CheckUpdateParam())
                    val appUpdateInfo = appUpdateInfoResult.data
                    if (appUpdateInfo == null) {
                        sendUiEvent(HideLoadingEvent)
                    } else {
                        if (appUpdateInfo.degrade == true) {
                            sendUiEvent(Degrade(appUpdateInfo))
                        } else if (appUpdateInfo.forced == true) {
                            sendUiEvent(ForceUpgrade(appUpdateInfo))
                        } else {
                            sendUiEvent(Upgrade(appUpdateInfo))
                        }
                        UpdateState.appUpdateInfo = appUpdateInfo
                    }
                }
            }
            StartDownload -> {
                launchWithLoading(
                    onCancel = { cancelDownload() }
                ) {
                    val appUpdateInfo = UpdateState.appUpdateInfo
                    val downloadUrl = appUpdateInfo?.packageDownloadInfo?.url ?: ""
                    val tempPath = ActivityTracker.getContext().externalCacheDir?.let {
                        "${it.absolutePath}${File.separator}builder_app_v${appUpdateInfo?.version}.temp"
                    } ?: ""
                    val apkPath = ActivityTracker.getContext().externalCacheDir?.let {
                        "${it.absolutePath}${File.separator}builder_app_v${appUpdateInfo?.version}.apk"
                    } ?: ""
                    flow<FileDownloadState>(DownloadFileCollector(
                        downloadUrl = downloadUrl,
                        tempFilePath = tempPath,
                        targetFilePath = apkPath,
                        downloader = downloader,
                        totalBytes = appUpdateInfo?.packageDownloadInfo?.fileSize ?: 0L,
                    )).collect {
                        when (it) {
                            is FileDownloadState.Completed -> {
                                val expectedMd5 = appUpdateInfo?.packageDownloadInfo?.fileMD5
                                val apkFile = File(it.filePath)
                                val matches = expectedMd5.isNullOrBlank() ||
                                    withContext(Dispatchers.IO) {
                                        runCatching { md5Of(apkFile) }.getOrNull()
                                    }.equals(expectedMd5.trim(), ignoreCase = true)
                                if (matches) {
                                    sendUiEvent(InstallApk(apkPath = it.filePath))
                                } else {
                                    apkFile.delete()
                                    sendUiEvent(DownloadFail("安装包校验失败"))
                                }
                            }
                            FileDownloadState.Cancelled -> {}
                            is FileDownloadState.Failed -> sendUiEvent(DownloadFail(it.errMsg))
                            is FileDownloadState.InProgress -> {
                                uiState.value = it
                            }
                        }
                    }
                }
            }
            CancelDownload -> {}
        }
    }

    private fun cancelDownload() {
        uiState.value = FileDownloadState.Cancelled
    }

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
