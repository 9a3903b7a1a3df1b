/*
 * Copies an HTTP response body into a temporary file while emitting progress, then moves that file
 * to its final path and emits Success with that path. Writing starts at the temporary file's
 * current length, so a partial file is extended rather than overwritten. Any failure other than
 * cancellation is emitted as Fail and ends the function early.
 */
package com.selroria.basic.network.download

import com.selroria.basic.util.FileUtils
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.ConnectException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * Wraps a message in Fail so every error path emits the same event type.
 */
suspend fun FlowCollector<ProgressInfo>.emitMessage(msg: String) {
    emit(Fail(msg))
}

suspend fun FlowCollector<ProgressInfo>.downloadFile(
    response: ResponseBody,
    tempFilePath: String,
    finalFilePath: String,
    contentLength: Long
) {
    try {
        val file = File(tempFilePath)
        // Resume by appending after whatever part of the file already exists.
        var totalRead: Long = if (file.exists() && file.isFile) file.length() else 0L
        val downloadFile = RandomAccessFile(file, "rwd")
        downloadFile.seek(totalRead)
        val bytes = ByteArray(1024 * 20)
        var len: Int
        var inputStream: InputStream? = null
        try {
            inputStream = response.byteStream()
            while (inputStream.read(bytes).also { len = it } != -1) {
                downloadFile.write(bytes, 0, len)
                // Without a positive length no percentage can be computed, so no progress events
                // are emitted and totalRead stops advancing.
                if (contentLength > 0) {
                    totalRead += len.toLong()
                    // Percentage of contentLength written so far, e.g. 5,120 of 20,480 bytes gives
                    // 25.
                    val progress: Int = (totalRead.toDouble() * 100 / contentLength).toInt()
                    emit(ProgressData(totalRead, contentLength, progress))
                }
            }
        } catch (e: CancellationException) {
            // A collector that stops or a cancelled download ends the flow here, with nothing more emitted.
            throw e
        } catch (e: Exception) {
            emitMessage(e.message ?: "服务器连接失败，请稍候再试")
            // Returning here ensures a failed read never reaches Success.
            return
        } finally {
            inputStream?.close()
            downloadFile.close()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: ConnectException) {
        emitMessage("网络连接不可用")
        return
    } catch (e: Exception) {
        emitMessage(e.message ?: "服务器连接失败，请稍候再试")
        return
    }
    val sourceFile = FileUtils.getFile(tempFilePath)
    val destFile = FileUtils.getFile(finalFilePath)
    // A null source file or a move returning anything but true counts as failure.
    if (sourceFile?.run {
            if (isDirectory) FileUtils.moveDir(this, destFile)
            else FileUtils.moveFile(this, destFile)
        } != true) {
        emitMessage("下载失败")
        return
    }
    emit(Success(finalFilePath))
}
