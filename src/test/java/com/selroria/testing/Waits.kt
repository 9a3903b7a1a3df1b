package com.selroria.testing

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selroria.basic.datastore.dataStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Runs the main looper, letting background work land, until the condition holds or 10 s pass. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * Lets the edits of the app's one DataStore that the screens started finish before a test ends.
 * DataStore runs an edit's change in its caller's context: for a screen, the main looper, whose
 * queue Robolectric drops when the test ends, and an edit left there would hold every later edit
 * of the process for ever. An empty edit from another thread queues behind them while the main
 * looper runs; once one ends with no main-thread work run meanwhile, none is left.
 */
fun settleDataStore() {
    val store = ApplicationProvider.getApplicationContext<Context>().dataStore
    val main = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 10_000
    do {
        val done = CountDownLatch(1)
        thread { runBlocking { store.edit { } }; done.countDown() }
        var ranMain = false
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the app's DataStore")
            if (!main.isIdle) {
                main.idle()
                ranMain = true
            }
        }
    } while (ranMain)
}
