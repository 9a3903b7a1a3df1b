/*
 * Parses HTTP dates and merges cached and network headers, checks index ranges, adjusts coroutine
 * contexts, drives undispatched coroutine starts and database transaction dispatch, builds
 * navigation and accessibility actions, and formats dates for display. These helpers sit in the
 * companion of an abstract base class whose subclasses implement drag, activity-result and
 * byte-writing hooks, with an integer kind that can change hashing and naming. parseHttpDate uses
 * dateCharacterOffset to split its input into tokens, and combine uses isEndToEnd to drop
 * hop-by-hop headers. The only mutable shared state is the appContext field; formatDate also
 * reuses formatters from DateFormatCache.
 */
package app.ui

import accessibility.SemanticsNodes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.n_2
import androidx.compose.ui.node.d1_2
import androidx.compose.ui.node.g0_2
import androidx.compose.ui.platform.AndroidViewsHandler
import androidx.compose.ui.semantics.a_2
import androidx.compose.ui.semantics.e_2
import androidx.compose.ui.semantics.f_2
import androidx.compose.ui.semantics.g_2
import androidx.compose.ui.semantics.m_2
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.room.a0_2
import androidx.room.e0_2
import androidx.room.w_2
import com.selroria.basic.ktx.DateFormatPattern
import com.selroria.basic.ktx.NavigateConfig
import com.therouter.router.j
import compat.AccessibilityAction
import compat.AccessibilityNodeWrapper
import compat.SynchronousResult
import continuation.BaseContinuation
import dates.DateFormatCache
import fragment.FragmentHost
import http.DatePatterns
import http.Headers
import http.HeadersBuilder
import image.Scale
import intrinsics.CoroutineIntrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.o_2
import kotlinx.coroutines.r1_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.y_2
import resources.AppCompatResourcesHolder
import scope.ContextMapper
import scope.CoroutineScopeRef
import time.TimeZones
import transaction.CoroutineResumeTask
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * kind is fixed at construction, and only the value 24 changes behavior: it makes hashCode and
 * toString depend on the class name rather than on object identity.
 */
abstract class ViewHelper(val kind: Int) {
    open fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {}

    open fun onCleared() {}

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    // Kind 24 derives its identity from the class name.
    override fun hashCode(): Int =
        when (kind) {
            24 -> toString().hashCode()
            else -> super.hashCode()
        }

    /**
     * Returns null by default, so only subclasses that override it supply a result without
     * launching an intent.
     */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult? =
        null

    override fun toString(): String =
        when (kind) {
            // The !! throws for anonymous classes, which have no simple name. With kind 24, every
            // instance of a class therefore prints the same text and has the same hash.
            24 -> this::class.simpleName!!
            else -> super.toString()
        }

    /**
     * The default offset and range are both zero. Subclasses override them when they need other
     * values.
     */
    open fun getViewOffset(view: View): Int = 0

    open fun getRange(): Int = 0

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun parseResult(intent: Intent, resultCode: Int): Any?

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    abstract fun write(buffer: ByteArray, offset: Int, length: Int)

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun createIntent(context: Context, input: Any?): Intent

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_OFFSET = 0

        /**
         * Mutable and nullable, and nothing in this class assigns it, so callers must handle null
         * until something else sets it.
         */
        var appContext: Context? = null

        /**
         * Walks the text from the start to end, one token at a time, and fills year, month, day,
         * hour, minute and second from the first token that matches each pattern. Each field
         * starts at -1, meaning not yet seen. The result is milliseconds since the epoch in UTC.
         * Missing or out-of-range fields throw IllegalArgumentException.
         */
        fun parseHttpDate(value: String, end: Int): Long {
            // Skips any leading delimiters so that pos lands on the first date character.
            var pos = dateCharacterOffset(value, 0, end, false)
            var year = -1
            var month = -1
            var dayOfMonth = -1
            var hourOfDay = -1
            var minute = -1
            var second = -1

            // One matcher is reused for every token. region and usePattern reset it for each
            // attempt.
            val m = DatePatterns.TIME_PATTERN.matcher(value)
            while (pos < end) {
                // The token runs up to the next delimiter. Limiting the region to it makes
                // matches() require the whole token, not just a prefix.
                val tokenEnd = dateCharacterOffset(value, pos + 1, end, true)
                m.region(pos, tokenEnd)

                // The patterns are tried in order: time, day, month, then year. A field that is
                // already filled is skipped, so a second token that looks like a time is tried
                // against the day, month and year patterns instead.
                if (hourOfDay == -1 && m.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                    hourOfDay = m.group(1).toInt()
                    minute = m.group(2).toInt()
                    second = m.group(3).toInt()
                } else if (dayOfMonth == -1 && m.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                    dayOfMonth = m.group(1).toInt()
                } else if (month == -1 && m.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                    // Lowercases with Locale.US so that the lookup in the pattern text does not
                    // depend on the device locale.
                    val monthString = m.group(1).lowercase(Locale.US)
                    // Each month takes four characters in the pattern text.
                    month = DatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
                } else if (year == -1 && m.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                    year = m.group(1).toInt()
                }

                // Moves past the delimiters that follow the token. When only delimiters remain,
                // this returns end and the loop stops.
                pos = dateCharacterOffset(value, tokenEnd + 1, end, false)
            }

            // Convert two-digit years into four-digit years. 99 becomes 1999, 15 becomes 2015.
            if (70 <= year && year < 100) {
                year += 1900
            }
            if (0 <= year && year < 70) {
                year += 2000
            }

            // Checked after the two-digit conversion, so 94 passes as 1994, but a literal year
            // such as 1500 fails with IllegalArgumentException.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hourOfDay in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            val calendar = GregorianCalendar(TimeZones.UTC)
            // A non-lenient calendar rejects impossible dates, such as day 31 in a 30-day month,
            // when timeInMillis computes them, instead of rolling them over into the next month.
            calendar.isLenient = false
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = second
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

        // Returns the first index in [offset, limit) holding a date character, or a delimiter when invert is true.
        fun dateCharacterOffset(
            dmy: String,
            offset: Int,
            limit: Int,
            invert: Boolean,
        ): Int {
            for (i in offset until limit) {
                val c = dmy[i]
                // A date character is a digit, an ASCII letter, a colon, a control character other
                // than tab, or any character at or above 0x7f. Space, tab and the other ASCII
                // punctuation are delimiters. For "Nov 1994", with invert false from index 3, the
                // result is 4.
                val dateCharacter = c < ' ' && c != '\t' || c >= '\u007f' ||
                    c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                // With invert false this finds the next token start; with invert true it finds the
                // next delimiter. If none is found, limit is returned.
                if (dateCharacter == !invert) {
                    return i
                }
            }
            return limit
        }

        fun equalLongs(a: Long, b: Long) = a == b

        /**
         * A single element acts as a one-entry context: looking it up by its own key returns it,
         * and any other key gives null.
         */
        fun CoroutineContext.Element.getElementByKey(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
            if (this.key == key) this else null

        fun contentTypeOf(hint: String): AndroidContentType =
            AndroidContentType(setOf(hint))

        /**
         * Reads an action from the configuration and, if it has a block, calls that block with an
         * empty list. It throws ClassCastException only when the block returns true and leaves a
         * non-null first entry.
         */
        fun checkClickableAction(config: g_2) {
            val results = ArrayList<Any?>()
            val action = config.c.g(f_2.a) as a_2?
            if (action != null) {
                // If the block returns true but adds nothing, results[0] throws
                // IndexOutOfBoundsException.
                val block = action.b as ((MutableList<Any?>) -> Boolean)?
                if (block != null && block(results) && results[0] != null) {
                    throw ClassCastException()
                }
            }
        }

        /**
         * A linear scan that returns the holder of the first entry whose key's d equals id, or
         * null when none matches.
         */
        fun findViewHolder(handler: AndroidViewsHandler, id: Int): AndroidViewHolder? =
            handler.layoutNodeToHolder.entries.firstOrNull { it.key.d == id }?.value

        fun findOutermostCoordinator(delegate: g0_2): g0_2 {
            var outerLayoutNode = delegate.p.p
            // Climbs while both q() and its i are non-null, stopping at the last node reached.
            while (outerLayoutNode.q()?.i != null) {
                outerLayoutNode = outerLayoutNode.q()!!.i!!
            }
            // Both the cast and the !! throw if that node does not supply the expected values.
            return (outerLayoutNode.E.h as d1_2).i0()!!
        }

        /**
         * Adding an empty context returns this element unchanged. Otherwise each element of
         * context is folded onto this one by ContextMapper(7).
         */
        fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext {
            if (context === EmptyCoroutineContext) {
                return this
            }
            return context.fold<CoroutineContext>(this, ContextMapper(7))
        }

        /**
         * The navigator is built from path, passed to block for configuration, and only then
         * started, so anything set in block is applied before navigation.
         */
        fun Context.navigate(
            path: String,
            config: NavigateConfig? = null,
            block: (j) -> Unit = {},
        ) {
            val navigator = j(path)
            block(navigator)
            j.g(navigator, this)
            // Finishing happens only after navigation has been started, and only when a config is
            // given and the receiver is an Activity; other contexts are left open.
            if (config != null && this is Activity) {
                finish()
            }
        }

        /**
         * Starts navigation from the fragment, using the host's context, which is null when the
         * fragment has no host.
         */
        fun FragmentHost.navigate(path: String, block: (j) -> Unit = {}) {
            val navigator = j(path)
            block(navigator)
            val callback = host
            navigator.f(callback?.context, this, -1008600, null)
        }

        /**
         * Adds page up, down, left and right actions to the node info only when the node is
         * pageable. Each action is added only if the node's semantics define it, so a node with
         * only vertical paging gets two actions.
         */
        fun addPageAccessibilityActions(info: AccessibilityNodeWrapper, node: m_2) {
            val semanticsConfiguration = node.d
            val semanticsActions = semanticsConfiguration.c
            val semanticsScrollAxisRange = semanticsConfiguration.c.g(r_2.u) as e_2?
            if (SemanticsNodes.isPageable(node)) {
                val pageUp = semanticsActions.g(f_2.v) as a_2?
                if (pageUp != null) {
                    info.addAction(AccessibilityAction(pageUp.a, android.R.id.accessibilityActionPageUp))
                }
                val pageDown = semanticsActions.g(f_2.x) as a_2?
                if (pageDown != null) {
                    info.addAction(AccessibilityAction(pageDown.a, android.R.id.accessibilityActionPageDown))
                }
                val pageLeft = semanticsActions.g(f_2.w) as a_2?
                if (pageLeft != null) {
                    info.addAction(AccessibilityAction(pageLeft.a, android.R.id.accessibilityActionPageLeft))
                }
                val pageRight = semanticsActions.g(f_2.y) as a_2?
                if (pageRight != null) {
                    info.addAction(AccessibilityAction(pageRight.a, android.R.id.accessibilityActionPageRight))
                }
            }
        }

        fun CoroutineContext.Element.minusKeyOf(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

        /**
         * Runs block directly on the current thread with coroutine as its continuation, then tries
         * to complete coroutine with the result. It returns COROUTINE_SUSPENDED whenever the block
         * suspends or completion is still pending. Otherwise it returns the final value or throws
         * the failure.
         */
        fun runSuspending(
            coroutine: CoroutineScopeRef,
            throwOnTimeout: Boolean,
            receiver: CoroutineScopeRef,
            block: suspend CoroutineScopeRef.() -> Any?,
        ): Any? {
            var newState: Any?
            try {
                // A BaseContinuation block is called directly with the receiver and continuation.
                // Any other block goes through CoroutineIntrinsics.
                newState =
                    if (block !is BaseContinuation) {
                        CoroutineIntrinsics.startUninterceptedOrReturn(block, receiver, coroutine)
                    } else {
                        (block as (CoroutineScopeRef, Continuation<Any?>) -> Any?).invoke(receiver, coroutine)
                    }
            } catch (e: d0_2) {
                // For this exception type, the coroutine is completed with the cause and the cause
                // is rethrown at once, bypassing the state checks below.
                coroutine.makeCompleting(o_2(e.cause, false))
                throw e.cause
            } catch (e: Throwable) {
                // Other failures become a completion state instead of propagating, so they go
                // through the same completion path as a normal result.
                newState = o_2(e, false)
            }
            if (newState === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // If completion returns the y_2.e marker, the coroutine is still finishing, and the
            // caller sees suspension.
            val finishing = coroutine.makeCompletingOnce(newState)
            if (finishing === y_2.e) {
                return COROUTINE_SUSPENDED
            }
            coroutine.onUndispatchedCompletion()
            // A completion that ends in failure is thrown. The one exception is when
            // throwOnTimeout is false and the cause is a timeout owned by this same coroutine.
            if (finishing is o_2) {
                if (!throwOnTimeout) {
                    val cause = finishing.a
                    // A timeout raised by this very coroutine yields the block's own result.
                    if (cause is r1_2 && cause.c === coroutine) {
                        if (newState is o_2) {
                            throw newState.a
                        }
                        return newState
                    }
                }
                throw finishing.a
            }
            // A normal completion is unwrapped by y_2.v before it is returned.
            return y_2.v(finishing)
        }

        // Adds two values that each pack a pair of 32-bit ints.
        fun plusPacked(first: Long, second: Long): Long =
            (((first shr 32).toInt() + (second shr 32).toInt()).toLong() shl 32) or
                (((first and 0xffffffffL).toInt() + (second and 0xffffffffL).toInt()).toLong() and 0xffffffffL)

        // Packs the value into the high 32 bits with zero in the low ones.
        fun packHigh(value: Int): Long =
            (value.toLong() shl 32) or (0L and 0xffffffffL)

        /**
         * Bounds are checked before order. For size 4, the pair (2, 5) throws
         * IndexOutOfBoundsException, while (5, 2) passes the bounds check and throws
         * IllegalArgumentException. An empty range, where startIndex equals endIndex, is allowed.
         */
        fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        /**
         * Uses the same rules and order as checkStartEndIndexes, with messages that name fromIndex
         * and toIndex.
         */
        fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Cached headers come first, then network headers. The network copy wins for every
         * end-to-end header it carries, while Content-Length, Content-Encoding and Content-Type
         * are always taken from the cache.
         */
        fun combine(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val result = HeadersBuilder()
            val cachedSize = cachedHeaders.size()
            for (index in 0 until cachedSize) {
                val fieldName = cachedHeaders.name(index)
                val value = cachedHeaders.value(index)
                // A cached header is kept unless it is a Warning whose value starts with 1. It
                // must also be a content header, a hop-by-hop header, or absent from the network
                // response. For example, a cached ETag is dropped when the network sends one, but
                // kept when it does not.
                if ((!"Warning".equals(fieldName, ignoreCase = true) || !value.startsWith("1")) &&
                    ("Content-Length".equals(fieldName, ignoreCase = true) ||
                        "Content-Encoding".equals(fieldName, ignoreCase = true) ||
                        "Content-Type".equals(fieldName, ignoreCase = true) ||
                        !isEndToEnd(fieldName) ||
                        networkHeaders.get(fieldName) == null)
                ) {
                    result.add(fieldName, value)
                }
            }
            val networkSize = networkHeaders.size()
            for (index in 0 until networkSize) {
                val fieldName = networkHeaders.name(index)
                // Network content headers and hop-by-hop headers are skipped. This avoids
                // duplicates, since content headers were already taken from the cache and
                // hop-by-hop ones do not apply to the cached response.
                if (!"Content-Length".equals(fieldName, ignoreCase = true) &&
                    !"Content-Encoding".equals(fieldName, ignoreCase = true) &&
                    !"Content-Type".equals(fieldName, ignoreCase = true) &&
                    isEndToEnd(fieldName)
                ) {
                    result.add(fieldName, networkHeaders.value(index))
                }
            }
            return result.build()
        }

        // Null sorts before any value.
        fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
            // The identity check returns 0 for two nulls or the same object, before either null
            // branch runs.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            // The unchecked cast throws ClassCastException at run time if the two values are not
            // comparable with each other.
            return (first as Comparable<Any>).compareTo(second)
        }

        /**
         * Runs block in the context the database requires for a transaction. It runs in place when
         * no switch is needed, switches to an existing transaction dispatcher when there is one,
         * and otherwise waits for a thread from the database's transaction executor.
         */
        suspend fun <R> withTransactionContext(db: w_2, block: suspend () -> R): R {
            // When all three database checks return true, block runs directly with no context
            // change.
            if (db.g() && db.i() && db.h()) {
                return block()
            }
            // Without an a0_2.c element in the current context, block also runs in the caller's
            // context.
            if (coroutineContext[a0_2.c] == null) {
                return block()
            }
            val transactionBlock: suspend CoroutineScope.() -> R = { block() }
            // If the context holds an e0_2.d element with a non-null c, block runs on that
            // dispatcher through withContext.
            val dispatcher = coroutineContext[e0_2.d]?.c
            if (dispatcher != null) {
                return withContext(dispatcher, transactionBlock)
            }
            // No transaction dispatcher yet: hand the block to the database's transaction executor.
            return suspendCancellableCoroutine { continuation ->
                try {
                    db.internalTransactionExecutor.execute(CoroutineResumeTask(continuation, db, transactionBlock))
                } catch (e: RejectedExecutionException) {
                    // If the executor refuses the task, the waiting coroutine is cancelled with
                    // this exception rather than hanging.
                    continuation.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
            }
        }

        /**
         * Returns the factor to scale the source by. FILL takes the larger ratio so that the
         * destination is covered, and FIT takes the smaller ratio so that the whole image fits.
         * For a 100x200 source and a 50x50 destination, the ratios are 0.5 and 0.25, so FILL gives
         * 0.5 and FIT gives 0.25. A zero source side gives Infinity, or NaN if the destination
         * side is also zero.
         */
        fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            return when (scale) {
                Scale.FILL -> Math.max(widthPercent, heightPercent)
                Scale.FIT -> Math.min(widthPercent, heightPercent)
            }
        }

        /**
         * A null time, or formatting that yields an empty string, returns "-".
         */
        fun formatDate(time: Long?): String {
            val text: String?
            if (time != null) {
                val pattern = DateFormatPattern.DATE_ONLY.pattern
                // Formatters are kept in the cache by pattern, so later calls reuse the one
                // SimpleDateFormat created here with the default locale.
                val formats = DateFormatCache.formats.get() as MutableMap<String, DateFormat>
                var format: DateFormat? = formats[pattern] as SimpleDateFormat?
                if (format == null) {
                    format = SimpleDateFormat(pattern)
                    formats[pattern] = format
                }
                text = format.format(Date(time))
            } else {
                text = null
            }
            if (text != null && text.length != 0) {
                return text
            }
            return "-"
        }

        /**
         * Throws ClassCastException if the content type was not created as an AndroidContentType,
         * for example by contentTypeOf.
         */
        fun autofillHints(contentType: n_2): Array<String> =
            (contentType as AndroidContentType).b.toTypedArray()

        fun getDrawable(context: Context, resId: Int): Drawable? =
            AppCompatResourcesHolder.get().getDrawable(context, resId)

        // Hop-by-hop headers are not end-to-end.
        fun isEndToEnd(fieldName: String): Boolean =
            !"Connection".equals(fieldName, ignoreCase = true) &&
                !"Keep-Alive".equals(fieldName, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(fieldName, ignoreCase = true) &&
                !"Proxy-Authorization".equals(fieldName, ignoreCase = true) &&
                !"TE".equals(fieldName, ignoreCase = true) &&
                !"Trailers".equals(fieldName, ignoreCase = true) &&
                !"Transfer-Encoding".equals(fieldName, ignoreCase = true) &&
                !"Upgrade".equals(fieldName, ignoreCase = true)

        /**
         * True only when every bit of source is set in the event's source, so a source of 0 always
         * matches.
         */
        fun isFromSource(event: MotionEvent, source: Int): Boolean =
            (event.source and source) == source

        // Subtracts two values that each pack a pair of 32-bit ints.
        fun minusPacked(first: Long, second: Long): Long =
            (((first shr 32).toInt() - (second shr 32).toInt()).toLong() shl 32) or
                (((first and 0xffffffffL).toInt() - (second and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
    }
}
