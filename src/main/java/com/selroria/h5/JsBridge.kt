package com.selroria.h5

import android.content.res.Resources
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore
import com.selroria.basic.datastore.putValue
import com.selroria.basic.ktx.printer
import com.selroria.basic.network.TokenManager
import com.selroria.common.ui.webview.AppDeviceInfo
import com.selroria.common.ui.webview.AppUrlInfo
import com.selroria.common.ui.webview.AppUserInfo
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import routing.open
import systembars.insetsHeight
import systembars.insetsWidth
import toast.showToast

class JsBridge(private val activity: H5Activity) {
    @JavascriptInterface
    fun getDeviceInfo(): String {
        val insets = activity.window.decorView.rootWindowInsets

        return insets?.run {
            val (statusBarHeight, navigationBarHeight) = insetsWidth() to insetsHeight()
            AppDeviceInfo(
                (statusBarHeight / Resources.getSystem().displayMetrics.density + 0.5F).toInt(),
                (navigationBarHeight / Resources.getSystem().displayMetrics.density + 0.5F).toInt()
            )
        }?.let { printer.encodeToString(it) } ?: printer.encodeToString(AppDeviceInfo(0, 0))
    }

    @JavascriptInterface
    fun getUserInfo(): String = printer.encodeToString(
        AppUserInfo(
            token = TokenManager.refreshToken,
            user = AppConfig.currentUser
        )
    )

    @JavascriptInterface
    fun getUrlInfo(): String {
        var finish = false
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
        val runnable = H5VisibilityRunnable(activity, 2)
        activity.runOnUiThread(runnable)
    }

    @JavascriptInterface
    fun open(url: String) {
        val runnable = H5NavigateRunnable(activity, url, 1)
        activity.runOnUiThread(runnable)
    }

    @JavascriptInterface
    fun openThird(url: String) {
        val runnable = H5NavigateRunnable(activity, url, 0)
        activity.runOnUiThread(runnable)
    }

    @JavascriptInterface
    fun checkAppUpdate() {
    }

    @JavascriptInterface
    fun backToLogin(msg: String) {
        activity.showToast(msg)
        activity.open("/login/LoginActivity")
    }

    @JavascriptInterface
    fun syncResId(resId: String) {
        activity.lifecycleScope.launch {
            activity.getDataStore().putValue(PreferenceKeys.resIdKey, resId)
        }
    }
}
