/*
 * Serializable key and value pair in which both fields are nullable and default to null.
 */
package com.selroria.basic.data

import kotlinx.serialization.Serializable

@Serializable
data class KV(
    val key: String? = null,
    val value: String? = null
)
