/*
 * Clears the saved login by removing tokenKey and then refreshTokenKey from the DataStore, each in
 * its own suspending edit, without writing anything new.
 */
package com.selroria.basic.network

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getDataStore2

suspend fun dataStoreWriteCoroutine(
    activity: AppCompatActivity,
) {
    activity.getDataStore2().edit { preferences ->
        preferences.remove(PreferenceKeys.tokenKey)
    }
    activity.getDataStore2().edit { preferences ->
        preferences.remove(PreferenceKeys.refreshTokenKey)
    }
}
