package com.selroria.h5

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class NoRedirectWebViewClient() : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // every url is loaded inside the WebView itself
        return false
    }
}
