package app.webview

import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

/** What a screen showing a BuilderWebView hears from its chrome client; each call does nothing unless overridden. */
interface WebViewEventListener {
    fun onReceivedTitle(title: String) {}

    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {}

    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    fun onHideCustomView() {}
}
