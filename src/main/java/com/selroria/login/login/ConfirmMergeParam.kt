/*
 * Serializable request sending back the confirm code obtained from an earlier application.
 */
package com.selroria.login.login

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmMergeParam(
    val confirmCode: String // 确认码，申请后依赖该确认码发起确定
)
