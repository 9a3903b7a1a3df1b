/*
 * When invoked, writes the refresh token given at construction into the activity's preference data
 * store under the refresh-token key.
 */
package com.selroria.basic.network

import androidx.appcompat.app.AppCompatActivity
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore
import com.selroria.basic.datastore.putValue
import kotlinx.coroutines.CoroutineScope

class SaveRefreshTokenBlock(private val activity: AppCompatActivity, private val refreshToken: String) {
    /**
     * Suspends in the caller's coroutine, so it must be called from a suspending context such as a
     * flow or launch block.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.getDataStore().putValue(PreferenceKeys.refreshTokenKey, refreshToken)
    }
}
