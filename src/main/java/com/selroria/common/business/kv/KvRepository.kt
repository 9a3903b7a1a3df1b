package com.selroria.common.business.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.putValue

/**
 * Holds kvApi and a Preferences DataStore. Values are stored under PreferenceKeys.kvValueKey.
 */
class KvRepository(
    private val kvApi: KVApi,
    private val dataStore: DataStore<Preferences>
) {

    suspend fun saveValue() {
        val value: String? = null
        if (value != null) {
            dataStore.putValue(PreferenceKeys.kvValueKey, value)
        }
    }

}
