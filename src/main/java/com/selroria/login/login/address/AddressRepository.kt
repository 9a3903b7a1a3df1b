/*
 * Makes an address the selected one by updating AppConfig in memory and three preference entries
 * in DataStore.
 */
package com.selroria.login.login.address

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.putValue
import com.selroria.basic.room.dao.BuilderDao
import com.selroria.basic.room.entity.Address

class AddressRepository(
    val dao: BuilderDao,
    val dataStore: DataStore<Preferences>,
) {

    suspend fun saveSelectedAddress(address: Address) {
        // The in-memory base URL keeps the URL exactly as given, trailing slash included.
        AppConfig.baseUrl = address.url
        // The stored scope is cleared whenever the selected address changes.
        dataStore.edit { it.remove(PreferenceKeys.scopeKey) }
        dataStore.putValue(PreferenceKeys.addressIdKey, address.id)
        val baseUrl = address.url.trimEnd('/')
        dataStore.putValue(PreferenceKeys.baseUrlKey, baseUrl)
    }
}
