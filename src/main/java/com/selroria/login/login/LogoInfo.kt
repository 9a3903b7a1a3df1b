/*
 * Serializable logo description whose fields are all nullable with null defaults, so decoding
 * tolerates missing keys.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class LogoInfo(
    val url: String? = null,
    val fileSize: Long? = null,
    val fileMD5: String? = null,
    val fileUUID: String? = null,
) {
    companion object {}
}
