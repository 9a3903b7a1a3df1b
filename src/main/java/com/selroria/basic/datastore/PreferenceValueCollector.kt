package com.selroria.basic.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceValueCollector(
    val upstream: FlowCollector<Any?>,
    val key: Preferences.Key<Any>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Preferences.get already returns a copy of byte array values
        val payload = value[key]

        // Emits null when the key is absent, once for every Preferences snapshot received.
        upstream.emit(payload)
    }
}
