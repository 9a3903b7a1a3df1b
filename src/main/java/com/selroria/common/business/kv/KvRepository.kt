package com.selroria.common.business.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Holds kvApi and a Preferences DataStore.
 */
class KvRepository(
    private val kvApi: KVApi,
    private val dataStore: DataStore<Preferences>
) {

}
