/*
 * Serializable bind outcome holding an optional credential and optional extra details.
 */
package com.selroria.login.login

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BindResult(
    val credential: String? = null,
    val extraInfo: BindExtraInfo? = null,
)
