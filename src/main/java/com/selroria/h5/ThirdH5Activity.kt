/*
 * Shows an outside address in a WebView with no script bridge. The url comes from the router into
 * a lateinit field, the page's title fills the nav bar, and fullscreen custom views go into the
 * fullscreen container one at a time. NoRedirectWebViewClient loads every link in place. The back
 * button and system back both go through BackCallbackHandler.
 */
package com.selroria.h5

import com.selroria.builder.main.BackCallbackHandler
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.webview.WebViewEventListener
import com.selroria.basic.base.BaseActivity
import com.selroria.h5.databinding.ActivityH5Binding

class ThirdH5Activity : BaseActivity<ActivityH5Binding>(ActivityH5Binding::inflate) {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null


    /**
     * Read by loadUrl in onCreate, so ThirdH5Activity__TheRouter__Autowired must have set it
     * before then; an unassigned read throws.
     */
    lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page is lifted above the soft keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
        binding.navBar.binding.btnBack.setOnClickListener {
            // Routes the toolbar button into the same dispatcher as system back, so the handler
            // registered below decides for both.
            onBackPressedDispatcher.onBackPressed()
        }
        with(binding.webView) {
            webViewClient = NoRedirectWebViewClient()
            setOnWebChromeClientListener(object : WebViewEventListener {
                override fun onReceivedTitle(title: String) {
                    binding.navBar.binding.tvTitle.text = title
                }

                override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                    // A second fullscreen view that arrives while one is shown is dismissed at
                    // once.
                    if (customView != null) {
                        callback?.onCustomViewHidden()
                        return
                    }
                    customView = view
                    customViewCallback = callback
                    binding.fullscreenContainer.addView(view)
                    binding.fullscreenContainer.visibility = View.VISIBLE
                }

                override fun onHideCustomView() {
                    binding.fullscreenContainer.removeView(customView)
                    binding.fullscreenContainer.visibility = View.GONE
                    customViewCallback?.onCustomViewHidden()
                    customView = null
                    customViewCallback = null
                }
            })
            loadUrl(this@ThirdH5Activity.url)
            onBackPressedDispatcher.addCallback(this@ThirdH5Activity, BackCallbackHandler(this@ThirdH5Activity, 2))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super, and the insets listener is detached from the root.
        binding.webView.destroy()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
    }

}
