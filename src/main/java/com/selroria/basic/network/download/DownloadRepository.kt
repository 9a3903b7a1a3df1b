package com.selroria.basic.network.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the DownloadApi that DownloadFileCollector calls to fetch a url.
 */
class DownloadRepository(downloadService: DownloadApi) {
    val downloadApi: DownloadApi = downloadService

    /** Downloads the url to tempFilePath, then moves it to finalFilePath, telling its progress. */
    fun downloadFile(url: String, tempFilePath: String, finalFilePath: String, fileSize: Long): Flow<ProgressInfo> =
        flow { DownloadFileCollector(url, tempFilePath, finalFilePath, this@DownloadRepository, fileSize)(this) }
}
