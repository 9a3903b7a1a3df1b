/*
 * Typed helpers over a Preferences DataStore: reads map the data flow to one key's value, null
 * when it is absent, and writes set that key inside an edit transaction.
 */
package com.selroria.basic.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The delegate builds the store once, and its SupervisorJob keeps one failed child job from
 * cancelling the store's IO scope.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_data_store",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)

// Blocks the calling thread until the first value for the key is available.
fun <T> getSync(
    dataStore: DataStore<Preferences>,
    key: Preferences.Key<T>,
): T? = runBlocking {
    dataStore.getFlow(key).first()
}

suspend fun <T> DataStore<Preferences>.putValue(
    key: Preferences.Key<T>,
    value: T,
): Preferences = edit { prefs ->
    prefs[key] = value
}

fun <T> DataStore<Preferences>.getFlow(key: Preferences.Key<T>): Flow<T?> =
    data.map { pref ->
        pref[key]
    }

/**
 * Suspends until the store emits its current snapshot, then stops collecting.
 */
suspend fun <T> DataStore<Preferences>.getFirstValue(key: Preferences.Key<T>): T? =
    getFlow(key).first()
