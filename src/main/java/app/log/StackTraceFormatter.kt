package app.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The tag of a log line, the text put between it and the message, and the caller it names. */
class LogTag(@JvmField val tag: String, @JvmField val separator: String, @JvmField val callers: Array<String>?)

/** Writes one log line at the given priority. */
class LogTask(private val priority: Int, private val logTag: LogTag, private val message: String) : Runnable {
    override fun run() {
        Log.println(priority, logTag.tag, logTag.separator + message)
    }
}

object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}

object StackTraceFormatter {
    /** Log lines are written one after another, off the thread that logs. */
    @JvmField
    val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun fileNameOf(element: StackTraceElement): String = element.fileName ?: ""

    @JvmStatic
    fun toText(value: Any): String = value.toString()
}
