/*
 * Keeps the access and refresh tokens in memory and syncs them with the preference data store:
 * loadTokens reads both keys into the fields, and clearTokens removes both keys from the store.
 */
package com.selroria.basic.network

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.RemoveKeyLambda
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue

object TokenManager {
    var accessToken = ""
    var refreshToken = ""

    /**
     * An absent key reads as an empty string, so callers test for blank rather than null; call
     * this before reading the fields.
     */
    suspend fun loadTokens(context: Context) {
        accessToken = context.dataStore.getFirstValue(PreferenceKeys.tokenKey)
            ?: ""
        refreshToken = context.dataStore.getFirstValue(PreferenceKeys.refreshTokenKey)
            ?: ""
    }

    /** Clears the stored tokens, so the next start goes to login. */
    suspend fun clearTokens(context: Context) {
        // The two removals are separate edits, and the in-memory fields keep their values until
        // loadTokens runs again.
        context.dataStore.edit(RemoveKeyLambda(PreferenceKeys.tokenKey))
        context.dataStore.edit(RemoveKeyLambda(PreferenceKeys.refreshTokenKey))
    }
}
