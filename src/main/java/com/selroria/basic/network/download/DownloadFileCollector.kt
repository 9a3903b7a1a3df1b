/*
 * Performs one file download and reports it as a flow of ProgressInfo. A blank url emits a failure
 * message. Otherwise a leftover temp path is deleted, and an existing final file emits Success at
 * once. In every other case the body fetched through the repository's API goes to downloadFile
 * with both paths and the expected size.
 */
package com.selroria.basic.network.download

import kotlinx.coroutines.flow.FlowCollector
import com.selroria.basic.util.FileUtils

class DownloadFileCollector(
        private val url: String,
        private val tempFilePath: String,
        private val finalFilePath: String,
        private val repository: DownloadRepository,
        private val fileSize: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<ProgressInfo>) {
        // Checked before any file is touched, so a blank url leaves the temp and final paths as
        // they are.
        if (url.isBlank()) {
            collector.emitMessage("下载失败")
            return
        }

        //删除temp临时文件
        run {
            if (FileUtils.exists(tempFilePath)) {
                val file = FileUtils.getFile(tempFilePath)
                if (file != null) {
                    // The temp path may be a directory or a file; either is removed so the new
                    // download starts from nothing.
                    if (file.isDirectory) {
                        FileUtils.deleteDir(file)
                    } else if (file.exists() && file.isFile) {
                        file.delete()
                    }
                }
            }
        }

        //判断是否存在目标文件
        if (FileUtils.exists(finalFilePath)) {
            // A final file that already exists counts as done: no request is made and only Success
            // is emitted.
            collector.emit(Success(finalFilePath))
            return
        }

        val response = repository.downloadApi.download(url)
        // A null body emits the failure message instead of starting the transfer.
        response.body()?.run {
            collector.downloadFile(this, tempFilePath, finalFilePath, fileSize)
        } ?: run {
            collector.emitMessage("下载失败")
        }
    }
}
