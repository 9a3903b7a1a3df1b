package com.selroria.h5

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import chrome.WebChromeListener
import insets.WindowInsetsCallback
import com.selroria.basic.base.BaseActivity
import com.selroria.builder.main.BackCallbackHandler
import com.selroria.h5.databinding.ActivityH5Binding
import tracker.ActivityTracker

class ThirdH5Activity : BaseActivity<ActivityH5Binding>(ActivityH5Binding::inflate) {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null


    lateinit var url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.register(window, WindowInsetsCallback(4, this))
        binding.navBar.binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        with(binding.webView) {
            webViewClient = NoRedirectWebViewClient()
            setOnWebChromeClientListener(WebChromeListener(17, this@ThirdH5Activity))
            loadUrl(this@ThirdH5Activity.url)
            onBackPressedDispatcher.addCallback(this@ThirdH5Activity, BackCallbackHandler(this@ThirdH5Activity, 2))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
        ActivityTracker.unregister(window)
    }

}
