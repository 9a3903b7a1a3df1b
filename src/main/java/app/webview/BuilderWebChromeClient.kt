package app.webview

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.dialog.ActionDialog
import app.dialog.ActionItem
import com.selroria.common.ui.webview.BuilderWebView

class BuilderWebChromeClient(
    private val webView: BuilderWebView
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        BuilderWebView.getIndicatorOf(webView)
            .setProgress(newProgress)
        // The indicator is visible only while loading is partial. At 0 or 100 it is hidden.
        BuilderWebView.getIndicatorOf(webView)
            .setVisibility(
                when (newProgress) {
                    in 1..99 -> View.VISIBLE
                    else -> View.GONE
                }
            )
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title is passed on as an empty string.
        webView.listener?.onReceivedTitle(title.orEmpty())
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        webView.listener?.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        webView.listener?.onHideCustomView()
    }

    override fun onShowCustomView(
        view: View?,
        callback: CustomViewCallback?
    ) {
        super.onShowCustomView(view, callback)
        webView.listener?.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Kept on the web view, which the action handlers and the dismiss listener also receive.
        this.webView.filePathCallback = filePathCallback
        this.webView.fileChooserParams = fileChooserParams
        val mContext: Context = this.webView.context
        var acceptType: Array<String>?
        if (fileChooserParams != null) {
            acceptType =
                if (fileChooserParams.acceptTypes.isNotEmpty().and(
                        !fileChooserParams.acceptTypes.contains(
                            ""
                        )
                    ).and(
                        !fileChooserParams.acceptTypes.contains(
                            "*/*"
                        )
                    )
                ) fileChooserParams.acceptTypes else arrayOf("*/*")
            if (acceptType == null) {
                acceptType = arrayOf("*/*")
            }
        } else {
            acceptType = arrayOf("*/*")
        }
        // mutableMapOf keeps insertion order, so entries stay in the order they are added.
        val remarks: MutableMap<ActionItem, ChooserActionHandler> = mutableMapOf()
        if (!acceptType.contains("*/*")) {
            for (type in acceptType) {
                // Each loop breaks at its first match, so each category adds its entries at most
                // once.
                if (type.startsWith("image/")) {
                    (ActionItem("拍照上传") to ChooserActionHandler(this.webView, 4)).also {
                        remarks[it.first] = it.second
                    }
                    (ActionItem("选择本地照片") to ChooserActionHandler(this.webView, 5)).also {
                        remarks[it.first] = it.second
                    }
                    break
                }
            }
            for (type in acceptType) {
                if (type.startsWith("video/")) {
                    (ActionItem("拍摄上传") to ChooserActionHandler(this.webView, 6)).also {
                        remarks[it.first] = it.second
                    }
                    (ActionItem("选择本地视频") to ChooserActionHandler(this.webView, 7)).also {
                        remarks[it.first] = it.second
                    }
                    break
                }
            }
            for (type in acceptType) {
                // Any type that is neither image nor video adds the document entry once.
                if (type.startsWith("image/") || type.startsWith("video/")) continue
                (ActionItem("选择本地文档") to ChooserActionHandler(this.webView, 8)).also {
                    remarks[it.first] = it.second
                }
                break
            }
        } else {
            (ActionItem("拍照上传") to ChooserActionHandler(this.webView, 9)).also {
                remarks[it.first] = it.second
            }
            (ActionItem("选择本地照片") to ChooserActionHandler(this.webView, 0)).also {
                remarks[it.first] = it.second
            }
            (ActionItem("拍摄上传") to ChooserActionHandler(this.webView, 1)).also {
                remarks[it.first] = it.second
            }
            (ActionItem("选择本地视频") to ChooserActionHandler(this.webView, 2)).also {
                remarks[it.first] = it.second
            }
            (ActionItem("选择本地文档") to ChooserActionHandler(this.webView, 3)).also {
                remarks[it.first] = it.second
            }
        }
        ActionDialog(
            mContext,
            remarks,
        ).also {
            // The listener is set before show(), so a dismissal cannot be missed.
            it.setOnDismissListener(ChooserDismissListener(this.webView))
        }.show()
        // Returning true tells WebView the chooser is handled here and filePathCallback will be
        // answered later.
        return true
    }
}
