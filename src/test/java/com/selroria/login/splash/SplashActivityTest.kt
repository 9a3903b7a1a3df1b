/*
 * Starts SplashActivity under Robolectric with the app's preference DataStore emptied before each
 * test, and checks where it routes. With no stored consent it shows PrivacyDialogFragment:
 * agreeing stores consent and opens login, while declining warns first and only leaves on a second
 * tap. With consent stored, the route depends on whether a token is saved. Routes are read by
 * class name from the intents the shadow activity records as started.
 */
package com.selroria.login.splash

import android.app.Application
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.login.R
import com.selroria.login.privacy.PrivacyDialogFragment
import com.selroria.testing.settleDataStore
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun clearStore() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
    }

    @After
    fun settle() = settleDataStore()

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Polls until the shadow has a started intent. peekNextStartedActivity leaves it in the queue,
     * so it is read without being consumed. The class name is null for an intent without a
     * component, which keeps the wait going.
     */
    private fun nextRoute(activity: SplashActivity): String? {
        var started: String? = null
        waitUntil("a started activity") {
            started = shadowOf(activity).peekNextStartedActivity()?.component?.className
            started != null
        }
        return started
    }

    private fun privacyDialog(activity: SplashActivity): PrivacyDialogFragment {
        // The test waits for the fragment's view, not just the fragment, because the buttons are
        // looked up in that view. single() fails if more than one privacy dialog was added.
        waitUntil("the privacy dialog") {
            activity.supportFragmentManager.fragments.any { it is PrivacyDialogFragment && it.view != null }
        }
        return activity.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().single()
    }

    @Test
    fun firstRunShowsPrivacyDialogAndAgreeingOpensLogin() {
        val activity = start()
        val dialog = privacyDialog(activity)
        dialog.requireView().findViewById<View>(R.id.agree_btn).performClick()
        assertEquals("com.selroria.login.login.LoginActivity", nextRoute(activity))
        // Agreeing writes true under privacyAgreedKey before login opens.
        assertEquals(true, runBlocking { app.dataStore.getFirstValue(PreferenceKeys.privacyAgreedKey) })
    }

    @Test
    fun decliningWarnsOnceThenLeaves() {
        val activity = start()
        val view = privacyDialog(activity).requireView()
        // The first decline only shows the warning toast and swaps the decline button for an exit
        // button.
        view.findViewById<View>(R.id.disagree_btn).performClick()
        assertEquals("您必须同意《隐私政策》才能使用本应用\n如继续访问，各项功能可能无法使用！", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view.findViewById<View>(R.id.disagree_btn).visibility)
        val exit = view.findViewById<View>(R.id.cancel_btn)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        // The exit button finishes the splash instead of routing anywhere.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun withConsentAndNoTokenGoesToLogin() {
        // Consent is stored but no token is, which leads to login.
        runBlocking { app.dataStore.putValue(PreferenceKeys.privacyAgreedKey, true) }
        assertEquals("com.selroria.login.login.LoginActivity", nextRoute(start()))
    }

    @Test
    fun withConsentAndTokenGoesToMain() {
        runBlocking {
            app.dataStore.putValue(PreferenceKeys.privacyAgreedKey, true)
            // With consent and a stored token together, the splash skips login and opens the main
            // screen.
            app.dataStore.putValue(PreferenceKeys.tokenKey, "t-1")
        }
        assertEquals("com.selroria.builder.main.MainActivity", nextRoute(start()))
    }
}
