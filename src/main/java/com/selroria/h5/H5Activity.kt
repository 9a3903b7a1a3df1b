/*
 * Hosts a web page in a WebView opened through the router with an H5Param. On create it builds the
 * load address from the param's url, a timestamp, the stored access token and the optional resId.
 * It exposes JsBridge to the page as nativeMethod and wires page events: the title, geolocation
 * prompts and fullscreen custom views. A geolocation prompt parks its origin and callback in
 * fields until onRequestPermissionsResult answers them. Pause and resume are passed to the page as
 * onHide and onShow, and the WebView is destroyed with the activity.
 */
package com.selroria.h5

import com.selroria.builder.main.BackCallbackHandler
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import app.webview.WebViewEventListener
import com.selroria.basic.network.TokenManager
import com.selroria.basic.router.H5Param
import com.selroria.common.ui.webview.BuilderWebView
import com.selroria.h5.databinding.ActivityH5Binding
import com.selroria.login.update.CheckUpdateActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class H5Activity : CheckUpdateActivity<ActivityH5Binding>(ActivityH5Binding::inflate), GeneratedComponentManager<Any> {
    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Ties the location request made from the geolocation prompt to its answer in
         * onRequestPermissionsResult.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }

    // The graph's view-model factory, as the Hilt_ bases give the other screens that check for updates.
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Set while the page shows a fullscreen view; non-null means one is already shown, and
     * onHideCustomView clears both fields.
     */
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Kept from the last geolocation prompt so the permission answer can be sent to it; each new
     * prompt overwrites them, and they are not cleared after use.
     */
    var geolocationCallback: GeolocationPermissions.Callback? = null
    var geolocationOrigin: String? = null

    /**
     * Read in onCreate, so H5Activity__TheRouter__Autowired.autowiredInject must have assigned it
     * before then; an unassigned read throws.
     */
    lateinit var param: H5Param

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is lifted above the soft keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
        with(binding) {
            with(webView) {
                // This switch is static and applies to every WebView in the process.
                WebView.setWebContentsDebuggingEnabled(false)
                webViewClient = NavBarWebViewClient(binding)
                // Page scripts reach JsBridge's annotated methods as window.nativeMethod.
                addJavascriptInterface(JsBridge(this@H5Activity), "nativeMethod")
                val url = param.url
                val token = TokenManager.accessToken
                val resId = param.resId
                val (urlWithoutFragment, urlFragment) = BuilderWebView.splitUrlFragment(url)
                // The query is looked for without the fragment: page becomes page?ts=…, page?a=1
                // becomes page?a=1&ts=…, and with only a fragment the timestamp goes in as /?ts=…
                // before it.
                val querySeparator = if (urlWithoutFragment.contains("?")) {
                    "&"
                } else if (urlFragment.isNotBlank()) {
                    "/?"
                } else {
                    "?"
                }
                val urlWithParam: String = urlWithoutFragment + querySeparator + "ts=${System.currentTimeMillis()}" + urlFragment
                // Token and resId go at the end of the whole string, after any fragment, with the
                // separator BuilderWebView.separatorFor picks; a blank token, or a null or blank
                // resId, adds nothing.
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
                setOnWebChromeClientListener(object : WebViewEventListener {
                    override fun onReceivedTitle(title: String) {
                        // A title given in the param wins over the page's own title.
                        navBar.binding.tvTitle.text = param.title ?: title
                    }

                    override fun onGeolocationPermissionsShowPrompt(
                        origin: String?,
                        callback: GeolocationPermissions.Callback?
                    ) {
                        geolocationOrigin = origin
                        geolocationCallback = callback
                        // If fine location is already granted, the page is answered at once;
                        // otherwise the answer waits for onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(this@H5Activity, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            callback?.invoke(origin, true, false)
                        } else {
                            requestPermissions(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                                LOCATION_PERMISSION_REQUEST_CODE
                            )
                        }
                    }

                    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                        // Only one fullscreen view at a time: a second one is dismissed at once
                        // through its own callback.
                        if (customView != null) {
                            callback?.onCustomViewHidden()
                            return
                        }
                        customView = view
                        customViewCallback = callback
                        fullscreenContainer.addView(view)
                        fullscreenContainer.visibility = View.VISIBLE
                    }

                    override fun onHideCustomView() {
                        // The page is told through the saved callback that the view is gone, and
                        // the fields are cleared so the next onShowCustomView is accepted.
                        fullscreenContainer.removeView(customView)
                        fullscreenContainer.visibility = View.GONE
                        customViewCallback?.onCustomViewHidden()
                        customView = null
                        customViewCallback = null
                    }
                })
            }
            // Registered with this activity as lifecycle owner, so the handler is dropped when the
            // activity is destroyed.
            onBackPressedDispatcher.addCallback(this@H5Activity, BackCallbackHandler(this@H5Activity, 1))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super, then the insets listener is removed from the root.
        binding.webView.destroy()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
    }

    override fun onPause() {
        super.onPause()
        // Passes onHide to BuilderWebView.callJavascript so the page learns it left the screen;
        // onResume does the same with onShow.
        runOnUiThread { BuilderWebView.callJavascript(binding.webView, "onHide") }
    }

    override fun onResume() {
        super.onResume()
        runOnUiThread { BuilderWebView.callJavascript(binding.webView, "onShow") }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Only the first result counts, which is fine location because it was requested first;
            // an empty result, as from a cancelled request, becomes null and counts as denied.
            val isLocationGrant = grantResults
                .takeIf { it.isNotEmpty() }
                ?.let { it[0] }
                .let { it == PackageManager.PERMISSION_GRANTED }

            if (isLocationGrant) {
                // The answer is not retained, so a later prompt from the page asks again.
                geolocationCallback?.invoke(geolocationOrigin, true, false)
                return
            }
            geolocationCallback?.invoke(geolocationOrigin, false, false)
        }
    }

}
