package com.selroria.h5

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import chrome.WebChromeListener
import insets.WindowInsetsCallback
import com.selroria.basic.base.BaseActivity
import com.selroria.basic.network.TokenManager
import com.selroria.basic.router.H5Param
import com.selroria.builder.main.BackCallbackHandler
import com.selroria.common.ui.webview.BuilderWebView
import com.selroria.h5.databinding.ActivityH5Binding
import tracker.ActivityTracker

class H5Activity : BaseActivity<ActivityH5Binding>(ActivityH5Binding::inflate) {
    companion object {
        private const val DEFAULT_FLAG = 0
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }

    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    var geolocationCallback: GeolocationPermissions.Callback? = null
    var geolocationOrigin: String? = null

    lateinit var param: H5Param

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.register(window, WindowInsetsCallback(3, this))
        with(binding) {
            with(webView) {
                WebView.setWebContentsDebuggingEnabled(false)
                webViewClient = NavBarWebViewClient(binding)
                addJavascriptInterface(JsBridge(this@H5Activity), "nativeMethod")
                val url = param.url
                val token = TokenManager.accessToken
                val resId = param.resId
                val (urlWithoutFragment, urlFragment) = BuilderWebView.splitUrlFragment(url)
                val separator1 = if (urlWithoutFragment.contains("?")) {
                    "&"
                } else if (urlFragment.isNotBlank()) {
                    "/?"
                } else {
                    "?"
                }
                val urlWithParam: String = urlWithoutFragment + separator1 + "ts=${System.currentTimeMillis()}" + urlFragment
                val urlWithToken = if (token.isNotBlank()) {
                    urlWithParam + BuilderWebView.separatorFor(urlWithParam) + "token=$token"
                } else {
                    urlWithParam
                }
                val finalUrl = if (resId.isNullOrBlank()) {
                    urlWithToken
                } else {
                    with(urlWithToken) { this + BuilderWebView.separatorFor(this) + "resId=$resId" }
                }

                loadUrl(finalUrl)
                setOnWebChromeClientListener(WebChromeListener(16, this@H5Activity))
            }
            onBackPressedDispatcher.addCallback(this@H5Activity, BackCallbackHandler(this@H5Activity, 1))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
        ActivityTracker.unregister(window)
    }

    override fun onPause() {
        super.onPause()
        runOnUiThread(H5VisibilityRunnable(this, 0))
    }

    override fun onResume() {
        super.onResume()
        runOnUiThread(H5VisibilityRunnable(this, 1))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            val isLocationGrant = grantResults
                .takeIf { it.isNotEmpty() }
                ?.let { it[0] }
                .let { it == PackageManager.PERMISSION_GRANTED }

            if (isLocationGrant) {
                geolocationCallback?.invoke(geolocationOrigin, true, false)
                return
            }
            geolocationCallback?.invoke(geolocationOrigin, false, false)
        }
    }

}
