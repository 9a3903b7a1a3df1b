/*
 * Serializable request carrying only the required switchUserId string.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class SwitchAccountParam(val switchUserId: String) {
    companion object
}
