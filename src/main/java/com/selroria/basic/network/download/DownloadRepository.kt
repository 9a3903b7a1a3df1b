package com.selroria.basic.network.download

/**
 * Holds the DownloadApi that DownloadFileCollector calls to fetch a url.
 */
class DownloadRepository(downloadService: DownloadApi) {
    val downloadApi: DownloadApi = downloadService
}
