/*
 * Tests H5Activity's wiring with Robolectric: each test builds the activity through h5Controller
 * and checks the BuilderWebView's ShadowWebView for the loaded URL, the installed clients, the
 * JavaScript interface and back navigation. Page events such as a received title, a finished load,
 * a geolocation prompt or a full-screen video are simulated by calling the chrome and web view
 * clients directly. GeoAnswer records the page's answer, so a test can see that it arrives only
 * after the permission result.
 */
package com.selroria.h5

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class H5ActivityTest {
    private class GeoAnswer : GeolocationPermissions.Callback {
        /**
         * Stays null until the page's callback is invoked.
         */
        var answer: Triple<String?, Boolean, Boolean>? = null
        override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
            answer = Triple(origin, allow, retain)
        }
    }

    @Test
    fun openWebPageStartsTheH5ScreenWhichLoadsTheParamsUrl() {
        // A ThirdH5Activity is built only so that openWebPage has an activity to start from.
        val from = Robolectric.buildActivity(ThirdH5Activity::class.java,
            android.content.Intent(app, ThirdH5Activity::class.java).putExtra("url", "https://x.example")).setup().get()
        openWebPage(from, H5Param("https://h.example/builder-h5/#/home/common/privacy", "隐私政策"))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(H5Activity::class.java.name, intent.component?.className)

        // Only create runs here; it is enough for the param to be read and the page URL loaded.
        val h5 = Robolectric.buildActivity(H5Activity::class.java, intent).create().get()
        assertEquals("隐私政策", h5.param.title)
        // The hash route moves after the ts query and ts changes on every load, so only the start
        // of the URL is compared.
        assertTrue(h5.binding.webView.shadow.lastLoadedUrl.startsWith("https://h.example/builder-h5/?ts="))
        assertSame(JsBridge::class.java, h5.binding.webView.shadow.getJavascriptInterface("nativeMethod")?.javaClass)
    }

    @Test
    fun resumeAndPauseTellThePage() {
        val controller = h5Controller(H5Param("https://h.example/page")).setup()
        val webView = controller.get().binding.webView
        // After setup the last load is the onShow call made on resume, which replaces the page URL
        // as the last loaded one.
        assertEquals("javascript:onShow()", webView.shadow.lastLoadedUrl)
        controller.pause()
        assertEquals("javascript:onHide()", webView.shadow.lastLoadedUrl)
        controller.resume()
        assertEquals("javascript:onShow()", webView.shadow.lastLoadedUrl)
    }

    @Test
    fun navBarShowsTheTitleUntilThePageHasLoaded() {
        val activity = h5Controller(H5Param("https://h.example/page", "消息")).setup().get()
        val webView = activity.binding.webView
        // The title the page reports is ignored: the nav bar keeps the param's title.
        webView.shadow.webChromeClient.onReceivedTitle(webView, "page title")
        assertEquals("消息", activity.binding.navBar.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, activity.binding.navBar.visibility)
        // Once the page has finished loading, the nav bar is hidden.
        webView.shadow.webViewClient.onPageFinished(webView, "https://h.example/page")
        assertEquals(View.GONE, activity.binding.navBar.visibility)
    }

    @Test
    fun backGoesBackInThePageThenCloses() {
        val activity = h5Controller(H5Param("https://h.example/page")).setup().get()
        val webView = activity.binding.webView
        webView.shadow.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        // With history, back calls goBack once and the activity stays open.
        assertEquals(1, webView.shadow.goBackInvocations)
        assertFalse(activity.isFinishing)
        webView.shadow.setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        // Without history the goBack count stays at 1 and back finishes the activity.
        assertEquals(1, webView.shadow.goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun geolocationPromptAsksForThePermissionAndAnswersThePage() {
        val activity = h5Controller(H5Param("https://h.example/page")).setup().get()
        val webView = activity.binding.webView
        val denied = GeoAnswer()
        webView.shadow.webChromeClient.onGeolocationPermissionsShowPrompt("https://h.example", denied)
        val request = shadowOf(activity).lastRequestedPermission
        // Request code 1 is the code the test passes back in onRequestPermissionsResult.
        assertEquals(1, request.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // The page is not answered until the permission result arrives.
        assertNull(denied.answer)
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial answers allow false; retain is false in every case here.
        assertEquals(Triple("https://h.example", false, false), denied.answer)

        val granted = GeoAnswer()
        webView.shadow.webChromeClient.onGeolocationPermissionsShowPrompt("https://h.example", granted)
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Triple("https://h.example", true, false), granted.answer)

        // Once the app holds the permission the page is answered at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission held, the page is answered at once and no new request is made.
        val again = GeoAnswer()
        webView.shadow.webChromeClient.onGeolocationPermissionsShowPrompt("https://h.example", again)
        assertEquals(Triple("https://h.example", true, false), again.answer)
    }

    @Test
    fun fullScreenVideoGoesIntoTheFullScreenContainerAndBack() {
        val activity = h5Controller(H5Param("https://h.example/page")).setup().get()
        val chrome = activity.binding.webView.shadow.webChromeClient
        val container = activity.binding.fullscreenContainer
        val video = View(activity as Context)
        var hidden = 0
        // The callback counts how often the activity calls onCustomViewHidden.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden++ })
        assertSame(container, video.parent)
        assertEquals(View.VISIBLE, container.visibility)

        chrome.onHideCustomView()
        assertNull(video.parent)
        assertEquals(View.GONE, container.visibility)
        // Leaving full screen detaches the view, hides the container and calls the page's callback
        // exactly once.
        assertEquals(1, hidden)
    }
}
