/*
 * Fills one list from the lifecycle callbacks, adding each activity on create and removing it on
 * destroy, so currentActivity and finishAll read the same list; the other methods use the stored
 * Application or a given window.
 */
package util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.inputmethod.InputMethodManager

/**
 * Keeps the app's live activities, newest last, for the screens and helpers that act on them.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()
    private lateinit var app: Application

    /** Whether log lines carry their tag; the crash log asks before it names the calling file. */
    @JvmStatic
    fun isEnabled(tag: String): Boolean = true

    @JvmStatic
    fun register(app: Application) {
        // app is lateinit, so getContext and getAppVersionName throw until this assignment has
        // run.
        this.app = app
        app.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun getAppVersionName(): String =
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getContext(): Context = app

    /**
     * Null when no activity is alive, for example before the first one is created.
     */
    @JvmStatic
    fun currentActivity(): Activity? = activities.lastOrNull()

    @JvmStatic
    fun finishAll() {
        // finish is called on a copy, so removals made by onActivityDestroyed never touch the list
        // being walked.
        activities.toList().forEach { it.finish() }
    }

    @JvmStatic
    fun hideSoftInput(window: Window) {
        // With no focused view the decor view stands in, so a window token is still at hand.
        val view = window.currentFocus ?: window.decorView
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
