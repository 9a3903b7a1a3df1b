/*
 * Writes rather than reads: it stores the current TokenManager access token under tokenKey in the
 * DataStore from getDataStore2.
 */
package com.selroria.basic.network

import androidx.appcompat.app.AppCompatActivity
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore2
import com.selroria.basic.datastore.putValue

//写入token
suspend fun dataStoreReadCoroutine(
    activity: AppCompatActivity
) {
    putValue(
        activity.getDataStore2(),
        PreferenceKeys.tokenKey,
        TokenManager.accessToken
    )
}
