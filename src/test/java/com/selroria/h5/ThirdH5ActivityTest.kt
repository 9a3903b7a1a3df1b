/*
 * Robolectric tests for the activity that thirdController builds from a URL. Each test gets the
 * activity and works through its WebView's shadow and its nav bar. The tests check the loaded URL,
 * the web client's navigation decision, back handling and the title.
 */
package com.selroria.h5

import android.webkit.WebResourceRequest
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThirdH5ActivityTest {
    /**
     * A fixed WebResourceRequest for a main-frame GET redirect with no gesture and no headers.
     * Only the URL varies, so shouldOverrideUrlLoading is asked about the target alone.
     */
    private class Request(private val target: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(target)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun loadsTheUrlAsGivenAndKeepsNavigationInside() {
        val activity = thirdController("https://third.example/a?b=1").setup().get()
        val webView = activity.binding.webView
        // The URL must reach the WebView unchanged, query string included.
        assertEquals("https://third.example/a?b=1", webView.shadow.lastLoadedUrl)
        // A link or redirect to another site stays in this page rather than leaving for a browser.
        assertFalse(webView.shadow.webViewClient.shouldOverrideUrlLoading(webView, Request("https://elsewhere.example/")))
    }

    @Test
    fun navBarBackGoesBackInThePageThenCloses() {
        val activity = thirdController("https://third.example/").setup().get()
        val webView = activity.binding.webView
        // While there is history, the back button goes back once in the WebView and the activity
        // keeps running. Once there is none, goBackInvocations stays at 1 and the same click
        // finishes the activity.
        webView.shadow.setCanGoBack(true)
        activity.binding.navBar.binding.btnBack.performClick()
        assertEquals(1, webView.shadow.goBackInvocations)
        assertFalse(activity.isFinishing)
        webView.shadow.setCanGoBack(false)
        activity.binding.navBar.binding.btnBack.performClick()
        assertEquals(1, webView.shadow.goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun navBarShowsThePagesTitle() {
        val activity = thirdController("https://third.example/").setup().get()
        val webView = activity.binding.webView
        // The title is delivered by calling the chrome client directly, and the nav bar's title
        // view must then show it unchanged.
        webView.shadow.webChromeClient.onReceivedTitle(webView, "Third")
        assertEquals("Third", activity.binding.navBar.binding.tvTitle.text.toString())
    }
}
