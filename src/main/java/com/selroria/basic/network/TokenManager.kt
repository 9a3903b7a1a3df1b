package com.selroria.basic.network

import android.content.Context
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore
import com.selroria.basic.datastore.getFirstValue

object TokenManager {
    var accessToken = ""
    var refreshToken = ""

    /**
     * A key with no stored value sets that token to an empty string, replacing any earlier value.
     */
    suspend fun loadTokens(context: Context) {
        accessToken = context.getDataStore().getFirstValue(PreferenceKeys.tokenKey)
            ?: ""
        refreshToken = context.getDataStore().getFirstValue(PreferenceKeys.refreshTokenKey)
            ?: ""
    }
}
