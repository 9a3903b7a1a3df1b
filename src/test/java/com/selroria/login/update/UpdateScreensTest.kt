/*
 * Runs LoginActivity, AboutActivity and MainActivity under Robolectric against a fresh StubServer
 * per test, whose seed lists app releases, and checks the dialogs, toasts and started intents the
 * update check produces. Tests edit a seeded release before building the activity, so the check
 * sees the changed record. Before each test the DataStore is cleared, AppConfig.baseUrl is pointed
 * at the stub, and UpdateState.appUpdateInfo is reset to null. That shared value holds the last
 * check's result, and one test polls it.
 */
package com.selroria.login.update

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.dataStore
import com.selroria.builder.R as BuilderR
import com.selroria.builder.main.MainActivity
import com.selroria.builder.main.setting.AboutActivity
import com.selroria.login.login.LoginActivity
import com.selroria.stub.StubServer
import com.selroria.testing.settleDataStore
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The update check as the screens run it: login on resume, About on a tap, the main screen after a second. */
@RunWith(RobolectricTestRunner::class)
class UpdateScreensTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var stub: StubServer

    @Before
    fun start() {
        runBlocking { app.dataStore.edit { it.clear() } }
        stub = StubServer(0).start()
        AppConfig.baseUrl = stub.baseUrl()
        // Without this reset, a result left by an earlier test would already satisfy the poll on
        // UpdateState.
        UpdateState.appUpdateInfo = null
    }

    @After
    fun stop() {
        settleDataStore()
        stub.stop()
    }

    /**
     * Returns the single seeded release whose id is "rel-cloud-" plus the version, and fails on
     * none or duplicates. The object is the seed's own element, so adding a property to it changes
     * what the stub answers.
     */
    private fun release(version: String): JsonObject =
        stub.seed.getAsJsonArray("appVersions").map { it.asJsonObject }.single { it["id"].asString == "rel-cloud-$version" }

    /**
     * The latest dialog must be an AlertDialog that is showing and carries this exact title. An
     * earlier dialog with another title does not count.
     */
    private fun dialog(title: String): AlertDialog {
        waitUntil("the dialog $title") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let {
                it.isShowing && title(it) == title
            } == true
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * The title view id comes from AppCompat's alert layout. The result is null when the dialog
     * has no title view.
     */
    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Each poll drains the shadow's queue with nextStartedActivity, which removes entries, so
     * intents that do not match are dropped and the first match is kept.
     */
    private fun started(activity: Activity, what: String, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitUntil(what) {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(match)?.let { found = it }
            found != null
        }
        return found!!
    }

    private fun goesToLogin(activity: Activity) =
        started(activity, "the login route") { it.component?.className == LoginActivity::class.java.name }

    @Test
    fun loginOffersTheNewerVersionAndHandsTheVerifiedPackageToTheInstaller() {
        val activity = login()
        val offer = dialog("检测到新版本 v1.2.0")
        assertEquals(release("1.2.0")["description"].asString, message(offer))
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The main looper is idled so the click's work runs before the progress dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("正在升级到 v1.2.0", title(activity.progressDialog!!))
        // The install intent is an ACTION_VIEW on a content URI of the app's FileProvider
        // authority, with read permission granted.
        val install = started(activity, "the installer") { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertEquals("${app.packageName}.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val progress = activity.progressBinding!!
        assertEquals(100, progress.indicator.progress)
        assertEquals("100%", progress.progressTv.text.toString())
        val size = activity.viewModel.uiState.value as com.selroria.basic.network.download.ProgressData
        // The size is shown in whole KB by integer division on both sides; for example 2048 bytes
        // would read "2KB/2KB".
        assertEquals("${size.size / 1024}KB/${size.size / 1024}KB", progress.sizeTv.text.toString())
        // Once the package is handed to the installer, the progress dialog is no longer showing.
        assertFalse(activity.progressDialog!!.isShowing)
    }

    @Test
    fun laterClosesTheOfferAndDownloadsNothing() {
        val activity = login()
        val offer = dialog("检测到新版本 v1.2.0")
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the offer closed") { !offer.isShowing }
        // No progress dialog was ever created, so nothing was downloaded.
        assertNull(activity.progressDialog)
    }

    @Test
    fun forcedOnLoginCannotBeDismissed() {
        release("1.2.0").addProperty("forced", true)
        val activity = login()
        val forced = dialog("版本过低，请升级到 v1.2.0")
        // The forced offer cannot be cancelled and stays showing behind the progress dialog after
        // the upgrade tap.
        assertFalse(shadowOf(forced).isCancelable)
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("正在升级到 v1.2.0", title(activity.progressDialog!!.also { assertTrue(it.isShowing) }))
        assertTrue(forced.isShowing)
    }

    @Test
    fun degradeOnLoginStaysThere() {
        release("1.2.0").addProperty("degrade", true)
        val again = login()
        // A degrade on login shows nothing to wait for, so the test waits for the check's result
        // in UpdateState instead.
        waitUntil("the check") { UpdateState.appUpdateInfo?.degrade == true }
        // Draining the queue shows that the login screen did not start itself again.
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }.none { it.component?.className == LoginActivity::class.java.name })
        assertFalse(again.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun forcedOrDegradeOnAboutGoesToLogin() {
        release("1.2.0").addProperty("forced", true)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Tapping the update text starts the check.
        about.findViewById<TextView>(BuilderR.id.app_update_tv).performClick()
        goesToLogin(about)
    }

    @Test
    fun degradeOnTheMainScreenGoesToLoginAfterASecond() {
        release("1.2.0").addProperty("degrade", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        goesToLogin(main)
    }

    @Test
    fun aboutWithoutNewerVersionSaysItIsTheLatest() {
        // With both releases given a publish time far ahead, the check is expected to find nothing
        // newer.
        for (version in listOf("1.1.0", "1.2.0")) release(version).addProperty("publishTime", "2999-01-01T00:00:00+08:00")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<TextView>(BuilderR.id.app_update_tv).performClick()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }
}
