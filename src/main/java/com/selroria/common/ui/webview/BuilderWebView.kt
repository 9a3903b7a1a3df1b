/*
 * Provides a WebView that turns on JavaScript, DOM storage and file access, tags the user agent
 * with the app version, and answers web file inputs through the camera, photo picker and content
 * picker. Each launch method starts a capture or picker, and the matching launcher callback turns
 * its outcome into a Uri array or null for filePathCallback, which is then cleared. The companion
 * holds helpers for calling page functions and for building query strings on /#/ URLs. The
 * launchers are registered in field initializers, so the view must be built while its activity can
 * still register for results.
 */
package com.selroria.common.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.io.File
import util.ActivityTracker
import app.webview.BuilderWebChromeClient
import app.webview.WebViewEventListener

@SuppressLint("SetJavaScriptEnabled")
class BuilderWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var listener: WebViewEventListener? = null
    /**
     * The cast throws ClassCastException when the view is created with any context that is not a
     * FragmentActivity.
     */
    private val activity = context as FragmentActivity

    /**
     * Pending answer for the page's file input; each result path invokes it at most once and then
     * sets it to null, so any later result is dropped.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Only its mode is read, in launchMediaPicker, to choose single or multiple selection.
     */
    var fileChooserParams: WebChromeClient.FileChooserParams? = null
    /**
     * Set by the capture and picker launch methods; nothing in this class sets it back to false.
     */
    var isEnterPhoto = false
    var photoUri: Uri? = null
    var videoUri: Uri? = null

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun callJavascript(webView: BuilderWebView, methodName: String) {
            webView.loadUrl("javascript:$methodName()")
        }

        fun separatorFor(rawUrl: String): String {
            val parts = splitUrlFragment(rawUrl)
            val base = parts.first
            val hash = parts.second
            val target = if (hash.isNotBlank()) hash else base
            return if (target.contains("?")) "&" else "?"
        }

        /**
         * Splits at the first /#/ and keeps that marker in the second part, so a/#/b gives ("a",
         * "/#/b"). A URL without the marker gives (url, ""), and a bare # with no slash before it
         * is not split.
         */
        fun splitUrlFragment(rawUrl: String): Pair<String, String> {
            val split = rawUrl.indexOf("/#/")
            val base = if (split == -1) rawUrl else rawUrl.substring(0, split)
            val hash = if (split == -1) "" else rawUrl.substring(split)
            return base to hash
        }
    }

    init {
        with(settings) {
            defaultTextEncodingName = "utf-8"
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            // Appends to the existing default string, so the page sees the stock agent plus the
            // app tag and version.
            userAgentString =
                "$userAgentString LubanBuilderApp/${ActivityTracker.getAppVersionName()}"
        }

        webChromeClient = BuilderWebChromeClient(this)
    }


    /**
     * Asks the camera to write a timestamped JPEG in the external cache dir through a fileprovider
     * content URI; photoLauncher handles the result.
     */
    fun launchPhotoCapture() {
        isEnterPhoto = true
        val outputDirectory = context.externalCacheDir?.absolutePath?.let {
            "${it}${File.separator}photo_${System.currentTimeMillis()}.jpg"
        }.orEmpty()
        val destination = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(outputDirectory))
        photoLauncher.launch(destination)
        // The result callback cannot run before this method returns, so storing the Uri after
        // launch() still comes before it is read.
        photoUri = destination
    }

    /**
     * Same flow as launchPhotoCapture, but for an MP4 that videoLauncher handles.
     */
    fun launchVideoCapture() {
        isEnterPhoto = true
        val outputDirectory = context.externalCacheDir?.absolutePath?.let {
            "${it}${File.separator}video_${System.currentTimeMillis()}.mp4"
        }.orEmpty()
        val destination = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(outputDirectory))
        videoLauncher.launch(destination)
        videoUri = destination
    }

    /**
     * Single-result path: a non-null Uri with a pending callback is sent as a one-element list. A
     * null Uri, from a cancel or a failure, answers null so the page's input is released.
     */
    fun onFileChosen(result: Uri?) {
        if (result != null && filePathCallback != null) {
            deliverFileChoices(listOf(result))
            return
        }

        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    fun deliverFileChoices(result: List<Uri>) {
        if (result.isNotEmpty()) {
            filePathCallback?.let {
                it.onReceiveValue(result.toTypedArray())
                filePathCallback = null
                // Returning here skips the null answer below, so the callback fires exactly once.
                return
            }
        }

        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * Opens an image-only or video-only picker: the system photo picker on API 33 and up, and a
     * MIME-filtered content chooser below that.
     */
    fun launchMediaPicker(mediaType: VisualMediaType) {
        isEnterPhoto = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any VisualMediaType other than ImageOnly or VideoOnly, such as an image-and-video
            // request, throws here.
            val pickerMediaType = when (mediaType) {
                ImageOnly -> ActivityResultContracts.PickVisualMedia.ImageOnly
                VideoOnly -> ActivityResultContracts.PickVisualMedia.VideoOnly
                else -> throw NoWhenBranchMatchedException()
            }.let {
                PickVisualMediaRequest.Builder()
                    .setMediaType(it)
                    .build()
            }

            // MODE_OPEN selects one file. Every other mode, and null params, use the multi-select
            // launcher, which caps the selection at the system picker's own limit.
            if (fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN) {
                pickMediaLauncher.launch(pickerMediaType)
            } else {
                pickMultipleMediaLauncher.launch(pickerMediaType)
            }
        } else {
            // Below API 33 the content picker is asked for images or videos instead of the photo picker.
            if (fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN) {
                mediaContentLauncher.launch(if (mediaType == ImageOnly) "image/*" else "video/*")
            } else {
                multipleMediaContentLauncher.launch(if (mediaType == ImageOnly) "image/*" else "video/*")
            }
        }
    }

    fun setOnWebChromeClientListener(listener: WebViewEventListener) {
        this.listener = listener
    }

    /**
     * TakePicture reports only success or failure. On true the stored photoUri is delivered, and
     * on false onFileChosen(null) cancels the request.
     */
    val photoLauncher = activity.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) {
        val resultUri = if (it && photoUri != null) photoUri else null
        onFileChosen(resultUri)
    }

    val videoLauncher = activity.registerForActivityResult(
        ActivityResultContracts.CaptureVideo()
    ) {
        val resultUri = if (it && videoUri != null) videoUri else null
        onFileChosen(resultUri)
    }

    val mediaContentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent()) {
            onFileChosen(it)
        }

    /**
     * Inline version of deliverFileChoices: an empty list means the user cancelled and answers
     * null.
     */
    val multipleMediaContentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            if (it.isEmpty()) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            } else {
                filePathCallback?.onReceiveValue(it.toTypedArray())
                filePathCallback = null
            }
        }

    val pickMediaLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            onFileChosen(it)
        }

    /**
     * Same empty-list-as-cancel handling as multipleMediaContentLauncher.
     */
    val pickMultipleMediaLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) {
            if (it.isEmpty()) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            } else {
                filePathCallback?.onReceiveValue(it.toTypedArray())
                filePathCallback = null
            }
        }

    /**
     * Public, so a caller can start it with any MIME type; its result takes the single-Uri path.
     */
    val fileLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetContent()) {
            onFileChosen(it)
        }

    /**
     * Multi-select counterpart; deliverFileChoices treats an empty list as a cancel.
     */
    val multipleFileLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            deliverFileChoices(it)
        }

    /**
     * Created and added as a child view only on first access, so no progress bar exists until
     * something reads it.
     */
    internal val indicator by lazy {
        LinearProgressIndicator(context).also { addView(it) }
    }
}
