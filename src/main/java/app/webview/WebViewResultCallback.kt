/*
 * Routes one activity result back to the BuilderWebView using the type code fixed at construction.
 * Codes 0 and 1 expect a Boolean and pass the stored photo or video Uri on true, or null
 * otherwise. Codes 2, 4 and 6 pass a single Uri or null. Codes 3, 5 and any other code pass a list
 * to deliverFileChoices.
 */
package app.webview

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.selroria.common.ui.webview.BuilderWebView

class WebViewResultCallback(
    private val webView: BuilderWebView,
    private val type: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (type) {
            // The casts throw if the result type does not match the code, so each code must be
            // paired with a matching launcher contract.
            0 -> webView.onFileChosen(
                if (value as Boolean) webView.photoUri else null,
            )

            1 -> webView.onFileChosen(
                if (value as Boolean) webView.videoUri else null,
            )

            2 -> webView.onFileChosen(
                value as Uri?,
            )

            3 -> webView.deliverFileChoices(
                value as List<Uri>,
            )

            4 -> webView.onFileChosen(
                value as Uri?,
            )

            5 -> webView.deliverFileChoices(
                value as List<Uri>,
            )

            6 -> webView.onFileChosen(
                value as Uri?,
            )

            else -> webView.deliverFileChoices(
                value as List<Uri>,
            )
        }
    }
}
