/*
 * Removes one key from preferences in the shape of a DataStore edit transform; an absent key
 * changes nothing.
 */
package com.selroria.basic.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class RemoveKeyLambda(
    private val key: Preferences.Key<*>,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(key)
    }
}
