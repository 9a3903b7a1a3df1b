package com.selroria

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.putValue
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the stub server on 127.0.0.1, the app's server address pointed at it
 * through its own setting, then the Application and the manifest's launcher activity as Android
 * starts them. What the screen shows is written to target/screens/ as PNG files.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var shot = 0

    @Test
    fun start() {
        val stub = StubServer(0).start()
        try {
            runBlocking { app.dataStore.putValue(PreferenceKeys.baseUrlKey, stub.baseUrl()) }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            waitUntil("the splash to fade in") { activity.findViewById<View>(com.selroria.login.R.id.iv_splash).alpha == 1f }
            screenshot(activity, "splash")
            waitUntil("the privacy dialog") { dialogOf(activity) != null }
            screenshot(activity, "privacy")
            // Agreeing goes on to the screen the app routes to, which is started as Android would.
            dialogOf(activity)!!.requireView().findViewById<View>(com.selroria.login.R.id.agree_btn).performClick()
            var next: android.content.Intent? = null
            waitUntil("the next screen") { next = shadowOf(activity).nextStartedActivity; next != null }
            val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            waitUntil("the screen to settle") { true }
            screenshot(screen, "login")
        } finally {
            stub.stop()
        }
    }

    private fun dialogOf(activity: Activity): DialogFragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.firstOrNull { it.dialog?.isShowing == true }

    /** The activity's window, with a showing dialog drawn over it in the middle. */
    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogOf(activity)?.dialog?.window?.decorView?.let { dialog ->
            canvas.drawARGB(0x66, 0, 0, 0)
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val out = File("target/screens/%02d-%s.png".format(++shot, name))
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${out.path}")
    }
}
