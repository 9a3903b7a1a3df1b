/*
 * Serializable bind request wrapping password bind parameters; type defaults to "pwd".
 */
package com.selroria.login.login

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BindAccountParam(
    val type: String = "pwd",
    val param: PwdBindAccountParam,
)
