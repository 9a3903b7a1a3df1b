/*
 * Holds one knowledge entry that kotlinx serialization encodes and decodes.
 */
package com.selroria.builder.main.home

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The null defaults make each property optional during decoding.
 */
@Serializable
@Keep
data class Knowledge(
    val id: String? = null,
    val issueDate: Long? = null,
    val issueUserName: String? = null,
    val readStatus: Int? = null,
    val title: String? = null,
    val topStatus: Int? = null,
)
