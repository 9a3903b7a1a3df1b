/*
 * Gives the page in H5Activity its native calls: window insets in dp, user and address info as
 * JSON through printer, navigation to other pages or to the login screen, update checks, and
 * storing the chosen resId. The WebView calls these methods on its own background thread, not the
 * UI thread. So each step that touches views, navigation or the activity goes through
 * runOnUiThread, and reads of the WebView wait on a FutureTask. The resId written by syncResId is
 * read back by open.
 */
package com.selroria.h5

import android.content.res.Resources
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.ktx.printer
import com.selroria.basic.network.TokenManager
import com.selroria.basic.ktx.navigate
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage
import com.selroria.common.ui.webview.AppDeviceInfo
import com.selroria.common.ui.webview.AppUrlInfo
import com.selroria.common.ui.webview.AppUserInfo
import com.selroria.login.update.UpdateIntent
import kotlinx.coroutines.launch
import java.util.concurrent.FutureTask
import kotlinx.serialization.encodeToString
import androidx.core.view.WindowInsetsCompat
import toast.ToastUtils

class JsBridge(private val activity: H5Activity) {
    @JavascriptInterface
    fun getDeviceInfo(): String {
        // Null when the decor view is not attached, which yields AppDeviceInfo(0, 0).
        val insets = activity.window.decorView.rootWindowInsets

        return insets?.run {
            val bars = WindowInsetsCompat.toWindowInsetsCompat(this)
            val (statusBarHeight, navigationBarHeight) =
                bars.getInsets(WindowInsetsCompat.Type.statusBars()).top to bars.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Pixels become dp rounded half up: a 100 px bar at density 3.0 gives 33.3 + 0.5,
            // which toInt cuts to 33.
            AppDeviceInfo(
                (statusBarHeight / Resources.getSystem().displayMetrics.density + 0.5F).toInt(),
                (navigationBarHeight / Resources.getSystem().displayMetrics.density + 0.5F).toInt()
            )
        }?.let { printer.encodeToString(it) } ?: printer.encodeToString(AppDeviceInfo(0, 0))
    }

    @JavascriptInterface
    fun getUserInfo(): String = printer.encodeToString(
        AppUserInfo(
            // The refresh token goes only to pages of the app's server or of the page the app opened.
            refreshToken = if (isOwnPage()) TokenManager.refreshToken else "",
            user = AppConfig.currentUser
        )
    )

    /**
     * Whether the page now shown has the origin of the server address or of this screen's page;
     * the WebView is read on the UI thread.
     */
    private fun isOwnPage(): Boolean {
        // The task runs on the UI thread while get blocks this bridge thread until the url is
        // read.
        val page = originOf(FutureTask { activity.binding.webView.url }.also { activity.runOnUiThread(it) }.get())
        return page == originOf(AppConfig.baseUrl) || page == originOf(activity.param.url)
    }

    private fun originOf(url: String?): String = Uri.parse(url.orEmpty()).let { "${it.scheme}://${it.host}:${it.port}" }

    @JavascriptInterface
    fun getUrlInfo(): String {
        var finish = false
        // A base url ending in api// has index walk back past both slashes and gives api; an empty
        // url, or one made only of slashes, ends with finish set and gives an empty string.
        var index = AppConfig.baseUrl.lastIndex
        // strips trailing slashes from the base url
        while (true) {
            if (-1 >= index) {
                finish = true
                break
            }
            if (!(AppConfig.baseUrl.get(index) == '/')) break

            index--
        }
        val apiPath = if (finish) "" else AppConfig.baseUrl.substring(0, index + 1)

        return printer.encodeToString(
            AppUrlInfo(
                apiPath,
                AppConfig.baseOrigin
            )
        )
    }

    @JavascriptInterface
    fun exit() {
        activity.runOnUiThread { activity.finish() }
    }

    @JavascriptInterface
    fun open(url: String) {
        activity.runOnUiThread {
            // The page opens with the project last chosen.
            activity.lifecycleScope.launch {
                // getFirstValue suspends, so it runs inside the launched coroutine.
                openWebPage(activity, H5Param(url, resId = activity.dataStore.getFirstValue(PreferenceKeys.resIdKey)))
            }
        }
    }

    @JavascriptInterface
    fun openThird(url: String) {
        activity.runOnUiThread {
            // The url extra is the value ThirdH5Activity__TheRouter__Autowired resolves into
            // ThirdH5Activity.url.
            activity.navigate("/h5/ThirdH5Activity") { it.withString("url", url) }
        }
    }

    @JavascriptInterface
    fun checkAppUpdate() {
        activity.runOnUiThread { activity.viewModel.dispatchIntent(UpdateIntent.CheckUpdate(false)) }
    }

    @JavascriptInterface
    fun backToLogin(msg: String) {
        activity.runOnUiThread {
            ToastUtils.show(activity, msg)
            // This screen is not finished here; only the login route is opened.
            activity.navigate("/login/LoginActivity")
        }
    }

    @JavascriptInterface
    fun syncResId(resId: String) {
        // lifecycleScope can be used from the bridge thread, and the write is cancelled if the
        // activity is destroyed first.
        activity.lifecycleScope.launch {
            activity.dataStore.putValue(PreferenceKeys.resIdKey, resId)
        }
    }
}
