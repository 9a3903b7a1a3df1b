/*
 * Serializable holder of startup logo info, which is null when that key is absent.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class LogoConfig(
    val startupLogoInfo: LogoInfo? = null
)
