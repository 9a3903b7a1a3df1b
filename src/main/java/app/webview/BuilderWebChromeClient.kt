/*
 * Connects the WebView's chrome events to the BuilderWebView that owns it. Load progress drives
 * that view's indicator. Title, geolocation-prompt and custom-view events are forwarded to its
 * optional listener. A file-chooser request stores the page's callback and params on the
 * BuilderWebView, builds an action sheet whose entries depend on the accepted MIME types, and
 * launches the chosen capture or picker. The sheet's dismiss listener reads the isEnterPhoto flag
 * to decide whether the callback is answered with null or left for the launched result.
 */
package app.webview

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import com.selroria.basic.ui.DialogHelper
import com.selroria.common.ui.webview.BuilderWebView

class BuilderWebChromeClient(
    private val webView: BuilderWebView
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        webView.indicator
            .setProgress(newProgress)
        // The indicator shows only for progress 1 to 99. Both 0 and 100 hide it.
        webView.indicator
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

    /**
     * Always returns true, which tells the WebView that this client will invoke filePathCallback
     * itself.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // These are stored before the sheet opens so the launch actions and the dismissal act on
        // this request. A new request replaces any earlier callback.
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
        // mutableMapOf keeps insertion order, which becomes the order of the sheet's entries. The
        // label is the key.
        val sheetActions: MutableMap<String, () -> Any?> = mutableMapOf()
        if (!acceptType.contains("*/*")) {
            // Each loop breaks on its first match, so several image types still add only one
            // capture entry and one picker entry.
            for (type in acceptType) {
                if (type.startsWith("image/")) {
                    ("拍照上传" to { this.webView.launchPhotoCapture() }).also {
                        sheetActions[it.first] = it.second
                    }
                    ("选择本地照片" to { this.webView.launchMediaPicker(ImageOnly) }).also {
                        sheetActions[it.first] = it.second
                    }
                    break
                }
            }
            for (type in acceptType) {
                if (type.startsWith("video/")) {
                    ("拍摄上传" to { this.webView.launchVideoCapture() }).also {
                        sheetActions[it.first] = it.second
                    }
                    ("选择本地视频" to { this.webView.launchMediaPicker(VideoOnly) }).also {
                        sheetActions[it.first] = it.second
                    }
                    break
                }
            }
            // One document entry is added if any type is neither image nor video. For example,
            // ["image/jpeg", "application/pdf"] offers photo capture, the photo picker and
            // documents.
            for (type in acceptType) {
                if (type.startsWith("image/") || type.startsWith("video/")) continue
                ("选择本地文档" to { launchDocumentPicker() }).also {
                    sheetActions[it.first] = it.second
                }
                break
            }
        } else {
            ("拍照上传" to { this.webView.launchPhotoCapture() }).also {
                sheetActions[it.first] = it.second
            }
            ("选择本地照片" to { this.webView.launchMediaPicker(ImageOnly) }).also {
                sheetActions[it.first] = it.second
            }
            ("拍摄上传" to { this.webView.launchVideoCapture() }).also {
                sheetActions[it.first] = it.second
            }
            ("选择本地视频" to { this.webView.launchMediaPicker(VideoOnly) }).also {
                sheetActions[it.first] = it.second
            }
            ("选择本地文档" to { launchDocumentPicker() }).also {
                sheetActions[it.first] = it.second
            }
        }
        DialogHelper.showActionSheet(
            mContext,
            sheetActions.toList(),
        ).also {
            // The dismissal is delivered after the chosen action has run, so only a sheet closed
            // without a choice hands the page nothing.
            it.setOnDismissListener {
                // launchDocumentPicker sets this flag before it launches. When the flag is false,
                // the page receives null and the callback is cleared.
                if (!this.webView.isEnterPhoto) {
                    this.webView.filePathCallback?.onReceiveValue(null)
                    this.webView.filePathCallback = null
                }
                // The flag is reset so the next chooser request starts from false.
                this.webView.isEnterPhoto = false
            }
        }
        return true
    }

    private fun launchDocumentPicker() {
        webView.isEnterPhoto = true
        if (webView.fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            webView.multipleFileLauncher.launch("*/*")
        } else {
            webView.fileLauncher.launch("*/*")
        }
    }
}
