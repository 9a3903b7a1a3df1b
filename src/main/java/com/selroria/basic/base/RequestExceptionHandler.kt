package com.selroria.basic.base

import android.util.Log
import com.selroria.basic.network.ServerException
import java.net.ConnectException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Turns coroutine failures into a message and an optional code. Without a callback, the message
 * goes out as a ToastMessage through launchTask.
 */
class RequestExceptionHandler(
    // 错误事件回调
    private val errorCallback: ((String, Int?) -> Unit)?,
    private val scope: BaseViewModel<*>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Builder-Tag", "fetch exception: $exception")
        val requestException = exception is ServerException
        // 统一异常处理
        if (requestException && (exception as ServerException).isHandled) {
            return
        }
        // 错误提示
        val errorMessage = when {
            // A blank or null server message falls back to the generic text.
            requestException -> exception.message?.takeIf { !it.isBlank() } ?: "服务器连接失败，请稍候再试"

            exception is ConnectException -> "网络连接不可用"

            else -> "服务器连接失败，请稍候再试"
        }
        // Only ServerException carries a code; other failures pass null.
        val errorCode = if (requestException) (exception as ServerException).code() else null

        if (errorCallback == null) {
            scope.launchTask {
                scope.emit(ToastMessage(errorMessage))
            }
        } else {
            errorCallback(errorMessage, errorCode)
        }
    }

}
