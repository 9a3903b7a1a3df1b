package com.selroria.basic.data

import android.content.Context
import android.net.Uri
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.network.TokenManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.ActivityTracker

object AppConfig {
    var currentUser: User? = null
    var accessToken: String? = null
    val environment: AccountType = AccountType.CLOUD
    /**
     * The initializer sets the backing field directly, so baseOrigin stays empty until baseUrl is
     * assigned again, for example by restoreConfig.
     */
    var baseUrl: String = "https://sg.cloud.example/service"
        set(value) {
            field = value
            // 提取 origin（scheme://host[:port]）
            val uri = Uri.parse(value)
            // Uri.port is -1 when no port is given, so no port suffix is added. Any path or query
            // is dropped.
            baseOrigin = "${uri.scheme}://${uri.host}${if (uri.port != -1) ":" + uri.port else ""}"
        }

    var baseOrigin: String = ""

    var tenantId: String = ""

    /** 清除当前用户登录状态 */
    @OptIn(DelicateCoroutinesApi::class)
    fun logout() {
        currentUser = null
        accessToken = null
        TokenManager.accessToken = ""
        TokenManager.refreshToken = ""
        // The in-memory tokens above are cleared at once. Stored tokens are cleared in the
        // background with the app's context, so no screen's end stops it.
        val context = ActivityTracker.getContext()
        GlobalScope.launch {
            TokenManager.clearTokens(context)
        }
    }

    /** 恢复 baseUrl / resId / Token */
    suspend fun restoreConfig(context: Context) {
        // 恢复 baseUrl
        baseUrl = context.dataStore.getFirstValue(PreferenceKeys.baseUrlKey)
            ?: "https://sg.cloud.example/service"
        // 恢复租户信息
        tenantId = context.dataStore.getFirstValue(PreferenceKeys.resIdKey) ?: ""
        // 恢复 Token（TokenManager 内部处理）
        TokenManager.loadTokens(context)
    }
}
