/*
 * Turns a coroutine context into a closable scope: close cancels its Job, or does nothing when
 * there is none.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ContextScope(override val coroutineContext: CoroutineContext): AutoCloseable,
    CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}
