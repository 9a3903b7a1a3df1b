/*
 * A second multiplexed Runnable selects its work by c and casts its single payload d_3 to the type
 * that branch needs. The secondary constructor fixes the code to 13 for a router. Branches cover
 * content-capture change checking, hover-exit dispatch, traced measure-and-layout with a semantics
 * check, lifecycle pause and stop dispatch, text-field icon and popup refreshes, router task runs
 * and initialization, view removal, event logging, a spring-animation frame step, activity
 * recreation, an emoji font load and several component callbacks. Several branches clear a posted
 * flag or pending field once their work is done, so a later post can run again.
 */
package androidx.compose.ui.contentcapture

import activityext.DeferredReporter
import activityext.PendingRunnableHolder
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.ViewGroup
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.j0_2
import androidx.lifecycle.r_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import corecompat.PairTask
import emoji.MetadataRepository
import endicon.DropdownIconDelegate
import endicon.ToggleIconDelegate
import eventlog.EventLog
import eventlog.LoggedEvent
import fontcompat.FontFileUtils
import fontloader.FontRequestLoader
import helpers.MetadataParser
import host.ListenerHost
import host.StateHost
import navlisteners.NavigationListeners
import pending.ActionQueue
import recreate.RecreateCallbacks
import recreate.RecreateHelper
import sheet.SettleTask
import slider.SliderView
import spring.FrameHandler
import spring.SpringAnimator
import support.FrameCallbackTask
import taskflow.GraphTask
import taskflow.TaskGraph
import tracing.TraceSupport
import transition.AnimationEndListener
import typefacecompat.TypefaceCompatHolder
import viewsupport.ViewRemoval
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Represents a dispatching task.
 *
 * @property c Selects the work this task performs.
 * @property d_3 The object this task works on.
 */
class a_2(@JvmField val c: Int, @JvmField val d_3: Any?) : Runnable {

    /**
     * Always builds a code-13 task; the context argument is not stored.
     */
    constructor(d_3: com.therouter.router.j, context: Context) : this(13, d_3)

    // region implementation
    override fun run() {
        // Any code outside 0..24 is handled by the slider branch at the end.
        when (c) {
            0 -> {
                val manager = d_3 as h_2
                val enabled = manager.g()
                val view = manager.c
                // When manager.g() returns false nothing runs, not even the reset of manager.p.
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.s(true)
                        // Walk the packed id set: each metadata byte with a clear high bit marks a stored id.
                        val seenIds = manager.n
                        val elements = seenIds.b
                        val metadata = seenIds.a
                        // lastIndex leaves out the final metadata word; with fewer than two words
                        // the walk is skipped entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Words in which no byte can hold a stored id fail this mask test
                                // and are skipped without visiting their eight slots.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for every word before lastIndex and 7 for the
                                    // word at lastIndex: with lastIndex 3 and i 3, (0).inv() is
                                    // -1, ushr 31 gives 1, so count is 7; for i 2, (-1).inv() is
                                    // 0, giving 8.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (k in 0 until count) {
                                        // The low byte of the shifted word is the current slot;
                                        // below 128 means an id is stored at index i*8+k of
                                        // elements.
                                        if ((slot and 0xffL) < 128L) {
                                            val id = elements[(i shl 3) + k]
                                            // An id that manager.f().a(id) no longer reports gets
                                            // a VIEW_DISAPPEAR record queued in manager.f, and
                                            // manager.j_2 is signalled with Unit.
                                            if (!manager.f().a(id)) {
                                                manager.f.add(i_2(id, manager.m, j.VIEW_DISAPPEAR, null))
                                                manager.j_2.d(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the word at lastIndex has fewer than 8 slots, so a
                                    // partial word ends the walk.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // The appear pass walks from view.semanticsOwner.a() with manager.o
                            // and runs only after all disappear records are queued.
                            manager.i(view.semanticsOwner.a(), manager.o)
                        } finally {
                            Trace.endSection()
                        }
                        // Hands manager.f() to manager.d and then calls manager.n(); p is reset to
                        // false only when all of the work above finished without throwing.
                        manager.d(manager.f())
                        manager.n()
                        manager.p = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            1 -> {
                val view = d_3 as AndroidComposeView
                // F0 is cleared before the check, so it stays false even when the check below
                // throws.
                view.F0 = false
                val hoverExit = view.x0!!
                // x0 must be non-null and hold an event whose actionMasked is 10,
                // MotionEvent.ACTION_HOVER_EXIT; anything else throws.
                if (hoverExit.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.H(hoverExit)
            }

            2 -> {
                val delegate = d_3 as j0_2
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.d.s(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.m()
                } finally {
                    Trace.endSection()
                }
                delegate.I = false
            }

            3 -> {
                val lifecycle = d_3 as androidx.lifecycle.j0_2
                val registry = lifecycle.h
                // ON_PAUSE is dispatched only when d is zero, and e records that it was; ON_STOP
                // then needs both c at zero and e set, and f records that it went out.
                if (lifecycle.d == 0) {
                    lifecycle.e = true
                    registry.f(r_2.ON_PAUSE)
                }
                if (lifecycle.c == 0 && lifecycle.e) {
                    registry.f(r_2.ON_STOP)
                    lifecycle.f = true
                }
            }

            4 -> (d_3 as ToggleIconDelegate).refreshIcon(true)

            5 -> {
                val delegate = d_3 as DropdownIconDelegate
                // Reads the dropdown's current popup state, applies it through updatePopupState,
                // then stores it in popupShowing.
                val popupShowing = delegate.dropdownView.isPopupShowing
                delegate.updatePopupState(popupShowing)
                delegate.popupShowing = popupShowing
            }

            6 -> {
                val popupWindow = d_3 as TextInputLayout
                popupWindow.g.requestLayout()
            }

            7 -> {
                val taskName = d_3 as String
                // Looks the task up by name through com.therouter.f_2.d.b and calls a() on the
                // result.
                com.therouter.f_2.d.b(taskName).a()
            }

            8 -> {
                val listener = d_3 as PendingRunnableHolder
                val pending = listener.pending
                // The pending runnable is cleared only after it runs, so a throwing runnable stays
                // in the field.
                if (pending != null) {
                    pending.run()
                    listener.pending = null
                }
            }

            9 -> DeferredReporter.report(d_3 as DeferredReporter)

            10 -> {
                val view = (d_3 as ViewRemoval).view
                val viewGroup = view.parent
                // A view that is detached, or whose parent is not a ViewGroup, is left alone.
                if (viewGroup is ViewGroup) {
                    viewGroup.removeView(view)
                }
            }

            11 -> {
                val graph = d_3 as TaskGraph
                com.therouter.f_2.a_3
                // Every task in the graph runs before ready is set, and only then do the queued
                // pendingActions run; iterating a CopyOnWriteArrayList walks a snapshot, so
                // actions added during this loop are not run here.
                for (task in graph.tasks.values) {
                    graph.runTask(task as GraphTask)
                }
                graph.ready = true
                for (action in graph.pendingActions as CopyOnWriteArrayList<Runnable>) {
                    action.run()
                }
                com.therouter.f_2.c("TheRouter_Initialization")
            }

            12 -> {
                val event = d_3 as LoggedEvent
                // The key is the counter value before the increment, as a string: with counter at
                // 4 the event is stored under "4" and counter becomes 5.
                EventLog.events.put((EventLog.counter++).toString(), event)
            }

            13 -> {
                val router = d_3 as com.therouter.router.j
                val list = ArrayList<Any>()
                // Listeners registered under router.d() are copied into a CopyOnWriteArrayList, or
                // null is used when none are registered.
                val registered = NavigationListeners.registry.get(router.d()) as List<*>?
                val onCopy = if (registered != null) {
                    CopyOnWriteArrayList(registered)
                } else {
                    null
                }
                Bundle()
                if (onCopy != null) {
                    for (item in onCopy) {
                        if (item != null) {
                            throw ClassCastException()
                        }
                    }
                }
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    throw androidx.compose.runtime.r_2.c(iterator)
                }
            }

            14 -> {
                // The frame step works on the handler reached through the payload's dispatcher,
                // not on the payload itself.
                val handler = (d_3 as FrameHandler).dispatcher.handler as FrameHandler
                // frameTime drives the animation deltas, while currentTime gates delayed starts;
                // both come from uptimeMillis.
                val frameTime = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                // The loop is index-based and rechecks size each pass; finished animators are
                // nulled rather than removed, so indexes stay stable and the list is compacted
                // after the pass.
                while (index < callbacks.size) {
                    val animator = callbacks[index] as SpringAnimator?
                    index++
                    if (animator != null) {
                        val delayedStarts = handler.delayedStarts
                        val startTime = delayedStarts.get(animator) as Long?
                        if (startTime != null) {
                            // An animator whose delayed start time has not yet passed, or equals
                            // the current time, is skipped this frame; once the time has passed,
                            // its entry is removed and it animates normally.
                            if (startTime >= currentTime) {
                                continue
                            }
                            delayedStarts.remove(animator)
                        }
                        val lastFrame = animator.lastFrameTime
                        // A lastFrameTime of zero marks the first frame: the time is recorded and
                        // the current value applied without stepping the spring.
                        if (lastFrame == 0L) {
                            animator.lastFrameTime = frameTime
                            animator.setPropertyValue(animator.value)
                        } else {
                            animator.lastFrameTime = frameTime
                            val scale = SpringAnimator.getHandler().durationScale
                            // A duration scale of 0 gives deltaTime 2147483647, the largest Int;
                            // otherwise elapsed time is divided by the scale, so 16 ms at scale
                            // 0.5 becomes 32.
                            val deltaTime = if (scale == 0.0f) 2147483647L else ((frameTime - lastFrame) / scale).toLong()
                            val finished: Boolean
                            // An end request skips stepping: a pending position, where
                            // Float.MAX_VALUE means none, becomes the final position, and the
                            // animator snaps there with zero velocity.
                            if (animator.endRequested) {
                                val pendingPosition = animator.pendingPosition
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition.toDouble()
                                    animator.pendingPosition = Float.MAX_VALUE
                                }
                                animator.value = animator.spring.finalPosition.toFloat()
                                animator.velocity = 0.0f
                                animator.endRequested = false
                                finished = true
                            } else {
                                if (animator.pendingPosition != Float.MAX_VALUE) {
                                    // Run half the frame towards the old target, then the rest towards the pending one.
                                    val spring = animator.spring
                                    // Integer division splits the frame, so for deltaTime 33 each
                                    // half is 16 and one millisecond is dropped.
                                    val halfTime = deltaTime / 2L
                                    val midState = spring.updateValues(
                                        animator.value.toDouble(), animator.velocity.toDouble(), halfTime
                                    )
                                    val updatedSpring = animator.spring
                                    updatedSpring.finalPosition = animator.pendingPosition.toDouble()
                                    animator.pendingPosition = Float.MAX_VALUE
                                    val endState = updatedSpring.updateValues(
                                        midState.value.toDouble(), midState.velocity.toDouble(), halfTime
                                    )
                                    animator.value = endState.value
                                    animator.velocity = endState.velocity
                                } else {
                                    val state = animator.spring.updateValues(
                                        animator.value.toDouble(), animator.velocity.toDouble(), deltaTime
                                    )
                                    animator.value = state.value
                                    animator.velocity = state.velocity
                                }
                                // Clamps into minValue..maxValue before the rest test.
                                animator.value = Math.max(animator.value, animator.minValue)
                                animator.value = Math.min(animator.value, animator.maxValue)
                                val value = animator.value
                                val velocity = animator.velocity
                                val spring = animator.spring
                                // The animator counts as finished only when its speed is under
                                // velocityThreshold and its distance to finalPosition is under
                                // valueThreshold; it then snaps to the final position with zero
                                // velocity.
                                if (!(Math.abs(velocity) < spring.velocityThreshold) ||
                                    !(Math.abs(value - spring.finalPosition.toFloat()) < spring.valueThreshold)
                                ) {
                                    finished = false
                                } else {
                                    animator.value = animator.spring.finalPosition.toFloat()
                                    animator.velocity = 0.0f
                                    finished = true
                                }
                            }
                            // A second clamp, in reverse order, also covers the end-request path,
                            // which skipped the first clamp.
                            animator.value = Math.min(animator.value, animator.maxValue)
                            animator.value = Math.max(animator.value, animator.minValue)
                            animator.setPropertyValue(animator.value)
                            if (finished) {
                                val endListeners = animator.endListeners
                                // A finished animator is marked not running, dropped from delayed
                                // starts and nulled in the shared callback list with listDirty
                                // set; its frame time and start flag are reset so a restart begins
                                // with a first-frame step.
                                animator.running = false
                                val owner = SpringAnimator.getHandler()
                                owner.delayedStarts.remove(animator)
                                val ownerCallbacks = owner.callbacks
                                val position = ownerCallbacks.indexOf(animator)
                                if (position >= 0) {
                                    ownerCallbacks.set(position, null)
                                    owner.listDirty = true
                                }
                                animator.lastFrameTime = 0L
                                animator.startValueSet = false
                                for (k in 0 until endListeners.size) {
                                    if (endListeners.get(k) != null) {
                                        val listener = endListeners.get(k) as AnimationEndListener
                                        val finalValue = animator.value
                                        if (finalValue < 1.0f) {
                                            throw NullPointerException()
                                        }
                                        throw NullPointerException()
                                    }
                                }
                                // Null end listeners are removed back to front, so removals do not
                                // shift indexes still to be checked.
                                for (k in endListeners.size - 1 downTo 0) {
                                    if (endListeners.get(k) == null) {
                                        endListeners.removeAt(k)
                                    }
                                }
                            }
                        }
                    }
                }
                // Nulled entries are compacted once after the pass; on API 33 and up, the scale
                // listener is unregistered when no callbacks remain.
                if (handler.listDirty) {
                    for (i in callbacks.size - 1 downTo 0) {
                        if (callbacks[i] == null) {
                            callbacks.removeAt(i)
                        }
                    }
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.scaleListener.unregister()
                    }
                    handler.listDirty = false
                }
                // A new frame callback is posted only while animators remain, so the loop stops on
                // its own once all have finished.
                if (callbacks.size > 0) {
                    val holder = handler.choreographerHolder
                    val frameTask = handler.frameTask
                    (holder.choreographer as Choreographer).postFrameCallback(FrameCallbackTask(frameTask))
                }
            }

            15 -> (d_3 as ActionQueue).executePending(true)

            16 -> {
                val activity = d_3 as Activity
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing) {
                    val handler = RecreateHelper.mainHandler
                    val relaunchMethod = RecreateHelper.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28, a plain recreate() is used.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // Try to relaunch the activity through reflection; fall back to recreate() on any failure.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                            (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)
                        ) {
                            try {
                                val token = RecreateHelper.tokenField.get(activity)
                                // A null token or thread drops out to the plain recreate() below.
                                if (token != null) {
                                    val thread = RecreateHelper.threadField.get(activity)
                                    if (thread != null) {
                                        val application = activity.application
                                        val callbacks = RecreateCallbacks(activity)
                                        // Callbacks are registered, and a code-5 PairTask with the
                                        // callbacks and token is posted, before relaunching; the
                                        // code-6 PairTask is posted in finally, so it is queued
                                        // even if the relaunch call throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(PairTask(5, callbacks, token))
                                        try {
                                            if (sdk == 26 || sdk == 27) {
                                                // On API 26 and 27, the relaunch method is invoked
                                                // on the thread object with the token and fixed
                                                // arguments; on other older levels, recreate() runs
                                                // inside the same bracket.
                                                relaunchMethod.invoke(
                                                    thread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(PairTask(6, application, callbacks))
                                        }
                                        // Returning here skips the trailing recreate(), so the
                                        // activity is recreated only once.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Falls through to a plain recreate.
                            }
                        }
                        activity.recreate()
                    }
                }
            }

            17 -> {
                val request = d_3 as FontRequestLoader
                synchronized(request.lock) {
                    // If the callback has already been cleared, the load is abandoned before any
                    // fetch.
                    if (request.callback == null) {
                        return
                    }
                }
                // The labelled block yields the Throwable to report; success instead returns from
                // run() right after onLoaded and cleanUp.
                val ex: Throwable = run fetch@{
                    var returnStatusCode = 0
                    val fetchFonts = try {
                        val fontInfo = request.fetchFont()
                        returnStatusCode = fontInfo.resultCode
                        if (returnStatusCode == 2) {
                            synchronized(request.lock) { }
                        }
                        fontInfo
                    } catch (throwable: Throwable) {
                        return@fetch throwable
                    }
                    // Only status 0 builds a repository; any other status becomes an exception
                    // naming the code, for example "fetchFonts result is not OK. (1)".
                    if (returnStatusCode == 0) {
                        try {
                            val repository = try {
                                TraceSupport.traceMethod
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                                val context = request.context
                                val families = arrayOf(fetchFonts)
                                TypefaceCompatHolder.impl
                                FontFileUtils.beginTrace("TypefaceCompat.createFromFontInfo")
                                val typeface = try {
                                    TypefaceCompatHolder.impl.createTypeface(context, families, 0)
                                } finally {
                                    Trace.endSection()
                                }
                                val fileContent = FontFileUtils.mapFile(request.context, fetchFonts.uri)
                                // A missing mapped file or typeface becomes an exception that is
                                // reported through onFailed.
                                if (fileContent == null || typeface == null) {
                                    throw RuntimeException("Unable to open file.")
                                }
                                val created = try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                    MetadataRepository(typeface, MetadataParser.parse(fileContent))
                                } catch (throwable: Throwable) {
                                    TraceSupport.traceMethod
                                    Trace.endSection()
                                    throw throwable
                                }
                                Trace.endSection()
                                created
                            } catch (throwable: Throwable) {
                                TraceSupport.traceMethod
                                Trace.endSection()
                                throw throwable
                            }
                            Trace.endSection()
                            // The callback is read again under the lock, so one cleared during
                            // loading receives nothing.
                            synchronized(request.lock) {
                                request.callback?.onLoaded(repository)
                            }
                            request.cleanUp()
                            return
                        } catch (throwable: Throwable) {
                            throwable
                        }
                    } else {
                        RuntimeException("fetchFonts result is not OK. ($returnStatusCode)")
                    }
                }
                // Fetch exceptions, build failures and non-zero status all end here with onFailed
                // and then cleanUp.
                synchronized(request.lock) {
                    request.callback?.onFailed(ex)
                }
                request.cleanUp()
            }

            18 -> {
                val layout = d_3 as SwipeRefreshLayout
                SwipeRefreshLayout.M
                layout.l()
            }

            19 -> RippleHostView.a(d_3 as RippleHostView)

            20 -> {
                val host = d_3 as StateHost
                val controller = host.controller
                val savedState = host.savedState
                // The saved state is restored into the child manager and then dropped, so a later
                // run does not restore it again.
                controller.childManager.restoreState(savedState)
                host.savedState = null
            }

            21 -> {
                val iterator = (d_3 as ListenerHost).listeners.iterator()
                if (iterator.hasNext()) {
                    throw androidx.compose.runtime.r_2.c(iterator)
                }
            }

            22 -> MaterialButton.a(d_3 as MaterialButton)

            23 -> (d_3 as CarouselLayoutManager).X0()

            24 -> {
                val task = d_3 as SettleTask
                // posted is cleared first so the task can be posted again.
                task.posted = false
                val behavior = task.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.k
                // While the drag helper is still settling, settleTo is called again with the same
                // target; otherwise, if behavior.j is 2, the target state is applied directly
                // through behavior.x.
                if (dragHelper != null && dragHelper.isSettling()) {
                    task.settleTo(task.targetState)
                } else if (behavior.j == 2) {
                    behavior.x(task.targetState)
                }
            }

            else -> {
                val slider = d_3 as SliderView
                // Resets the active thumb to -1 and then invalidates, so the slider redraws
                // without an active thumb.
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }
        }
    }
    // endregion
}
