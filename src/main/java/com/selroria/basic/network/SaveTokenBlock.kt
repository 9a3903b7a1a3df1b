/*
 * When invoked, stores the access token given at construction in the activity's preference data
 * store under tokenKey, the key that TokenManager.loadTokens reads.
 */
package com.selroria.basic.network

import androidx.appcompat.app.AppCompatActivity
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore
import com.selroria.basic.datastore.putValue
import kotlinx.coroutines.CoroutineScope

class SaveTokenBlock(private val activity: AppCompatActivity, private val token: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.getDataStore().putValue(PreferenceKeys.tokenKey, token)
    }
}
