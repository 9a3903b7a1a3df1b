/*
 * Coroutine exception handler that turns a failed request into a message and an optional code. A
 * ServerException already marked handled is dropped. Otherwise the text comes from the server's
 * message, a connection message or a default. With no callback, the message is emitted through the
 * view model as a ToastMessage; with one, the callback receives both message and code.
 */
package com.selroria.basic.base

import android.util.Log
import com.selroria.basic.network.ServerException
import java.net.ConnectException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RequestExceptionHandler(
    // 错误事件回调
    private val errorCallback: ((String, Int?) -> Unit)?,
    private val viewModel: BaseViewModel<*>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Builder-Tag", "fetch exception: $exception")
        val isServerException = exception is ServerException
        // 统一异常处理
        if (isServerException && exception.isHandled) {
            return
        }
        // 错误提示
        val errorMessage = when {
            // A null or blank server message falls back to the default text.
            isServerException -> exception.message?.takeIf { !it.isBlank() } ?: "服务器连接失败，请稍候再试"

            exception is ConnectException -> "网络连接不可用"

            else -> "服务器连接失败，请稍候再试"
        }
        // Only ServerException carries a code; other failures pass null.
        val errorCode = if (isServerException) exception.code() else null

        if (errorCallback == null) {
            // emit suspends, so it needs a coroutine, and the view model's launchTask provides
            // one.
            viewModel.launchTask {
                viewModel.emit(ToastMessage(errorMessage))
            }
        } else {
            errorCallback(errorMessage, errorCode)
        }
    }

}
