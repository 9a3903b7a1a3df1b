/*
 * Shared Json that writes default values, omits null fields and skips unknown input keys.
 */
package com.selroria.basic.ktx

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
val printer: Json = Json {
    encodeDefaults = true
    explicitNulls = false
    ignoreUnknownKeys = true
}
