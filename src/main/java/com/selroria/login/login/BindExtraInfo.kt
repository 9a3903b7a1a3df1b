/*
 * Serializable bind details; every field is nullable and defaults to null when absent.
 */
package com.selroria.login.login

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BindExtraInfo(
    val needMerge: Boolean? = null,
    val confirmCode: String? = null,
    val bindStatus: Boolean? = null,
    val mergeStatus: Boolean? = null,
)
