/*
 * A single Runnable type carries many unrelated one-shot actions. The integer c picks a branch in
 * run(), and d and e are cast to whatever that branch expects, so a wrong pairing fails with
 * ClassCastException only when the task runs. Branches run a runnable with a follow-up call, pick
 * a splash navigation target, fill a router injector list, attach a lifecycle observer, stamp or
 * clear view tags, show a dialog once, deliver a typeface, or hand a target to a coroutine object.
 * Code that builds a task must match the code to the argument order.
 */
package androidx.compose.ui.contentcapture

import a.TheRouterServiceProvideInjecter
import activityext.BackPressDispatcher
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.LongSparseArray
import android.view.View
import androidx.activity.ComponentActivity
import androidx.room.f0_2
import com.selroria.basic.data.DataCache
import com.selroria.basic.network.Session
import com.selroria.login.privacy.PrivacyDialogFragment
import com.selroria.login.splash.SplashActivity
import com.therouter.inject.RouterInject
import coroutinesupport.ResumeTarget
import dialogs.DialogLauncher
import guard.ShowGuard
import helpers.ViewTimer
import navigation.Navigator
import tasks.ActivityTask
import text.TextChecks
import typefaceready.TypefaceCallback

/**
 * Represents an action task.
 *
 * @property c the kind of this action task.
 * @property d the object which will perform the action.
 * @property e the argument of the action.
 */
class c_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {
    /**
     * Reads both payload fields into locals once, then dispatches on c; every value of c outside
     * 0..8 falls to the last branch.
     */
    override fun run() {
        val e = this.e
        val d1 = d

        when (c) {
            0 -> d_2.a(d1 as h_2, e as LongSparseArray<*>)

            1 -> {
                // Codes 1 and 5 do the same work with the arguments swapped: here d is the
                // runnable and e the tracker, while code 5 takes them the other way round; in
                // both, tracker.a() sits in finally so it is called even if the runnable throws.
                val runnable = d1 as Runnable
                val tracker = e as f0_2
                try {
                    runnable.run()
                } finally {
                    tracker.a()
                }
            }

            2 -> {
                // A null or false value counts as declined, because only an exact true takes the
                // navigation branch.
                val accepted = d1 as Boolean?
                val activity = e as SplashActivity
                if (accepted == true) {
                    // With accepted true, a blank auth token picks the login route and any other
                    // token the main route.
                    Navigator.navigate(
                        activity,
                        if (TextChecks.isBlank(Session.authToken)) "/login/LoginActivity" else "/main/MainActivity",
                        null,
                        null,
                        6
                    )
                } else {
                    ((activity.privacyDialog as Lazy<*>).value as PrivacyDialogFragment).Q(activity.o(), "")
                }
            }

            3 -> {
                val routerInject = d1 as RouterInject
                val context = e as Context
                // The lookup and copy run only while the flag on TheRouterServiceProvideInjecter
                // is false; with it set, the injector list is left untouched.
                if (!TheRouterServiceProvideInjecter.asm) {
                    com.therouter.inject.f_2.a(context)
                    // Appends the entries gathered by the previous call into the injector's list.
                    routerInject.a.addAll(com.therouter.inject.f_2.a)
                }
            }

            4 -> {
                val activity = d1 as ComponentActivity
                val dispatcher = e as BackPressDispatcher
                ComponentActivity.w
                // Registers an observer whose callback forwards each lifecycle source and event,
                // together with the dispatcher and the activity, to ComponentActivity.h.
                activity.c.a(androidx.lifecycle.y_2 { source, event ->
                    ComponentActivity.h(dispatcher, activity, source, event)
                })
            }

            5 -> {
                val tracker = d1 as f0_2
                val runnable = e as Runnable
                try {
                    runnable.run()
                } finally {
                    tracker.a()
                }
            }

            6 -> {
                val timer = d1 as ViewTimer
                val views = e as Array<View>
                // A tag id of -1 disables that step; when both ids are set, every view first gets
                // the current System.nanoTime() stamp and then has the second tag cleared to null.
                if (timer.timestampTagId != -1) {
                    for (view in views) {
                        view.setTag(timer.timestampTagId, System.nanoTime())
                    }
                }
                if (timer.clearTagId != -1) {
                    for (view in views) {
                        view.setTag(timer.clearTagId, null)
                    }
                }
            }

            7 -> {
                val activity = d1 as Activity
                val message = e as String
                // Shown at most once per process.
                if (!ShowGuard.shown) {
                    // The flag is set before the cache is prepared and the dialog shown, so a
                    // later code-7 task is a no-op even if showing throws.
                    ShowGuard.shown = true
                    DataCache.instance
                    DataCache.prepare()
                    // The dialog receives an ActivityTask built with code 22 and the same activity
                    // as its follow-up action.
                    DialogLauncher.show(activity, message, ActivityTask(22, activity))
                }
            }

            // Delivers the typeface straight to the callback on whichever thread runs this task.
            8 -> (d1 as TypefaceCallback).onTypefaceReady(e as Typeface)

            else -> (d1 as kotlinx.coroutines.g_2).E(e as ResumeTarget)
        }
    }
}
