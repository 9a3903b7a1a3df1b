/*
 * Hides the screen's navigation bar each time the WebView reports that a page finished loading;
 * nothing here shows it again.
 */
package com.selroria.h5

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selroria.h5.databinding.ActivityH5Binding

class NavBarWebViewClient(
    private val binding: ActivityH5Binding,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.navBar.visibility = View.GONE
    }
}
