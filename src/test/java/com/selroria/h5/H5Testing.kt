/*
 * Shared helpers for the h5 tests: the test Application, controllers that start H5Activity with an
 * H5Param under the "param" extra or ThirdH5Activity with a "url" extra, a shadow accessor for
 * BuilderWebView, and a FileChooserParams built from explicit accept types and a mode.
 */
package com.selroria.h5

import android.app.Application
import android.content.Intent
import android.webkit.WebChromeClient
import androidx.test.core.app.ApplicationProvider
import com.selroria.basic.router.H5Param
import com.selroria.common.ui.webview.BuilderWebView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView

val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * The controller is returned unstarted, so callers choose between create alone and a full setup.
 */
fun h5Controller(param: H5Param): ActivityController<H5Activity> =
    Robolectric.buildActivity(H5Activity::class.java, Intent(app, H5Activity::class.java).putExtra("param", param))

fun thirdController(url: String): ActivityController<ThirdH5Activity> =
    Robolectric.buildActivity(ThirdH5Activity::class.java, Intent(app, ThirdH5Activity::class.java).putExtra("url", url))

val BuilderWebView.shadow: ShadowWebView get() = shadowOf(this)

/** What a page's <input type="file"> hands the chrome client. */
class ChooserParams(private val types: Array<String>, private val chooserMode: Int = MODE_OPEN) :
    WebChromeClient.FileChooserParams() {
    // The mode defaults to MODE_OPEN, a single file.
    override fun getMode() = chooserMode
    override fun getAcceptTypes() = types
    override fun isCaptureEnabled() = false
    override fun getTitle(): CharSequence? = null
    override fun getFilenameHint(): String? = null
    // A fixed GET_CONTENT intent.
    override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
}
