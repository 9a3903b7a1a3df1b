/*
 * Creates a ToastMessage with a fixed text on every call.
 */
package com.selroria.login.login.account

import event.ToastMessage

suspend fun `unmatchedTenantCoroutine`(): ToastMessage = ToastMessage("未匹配到可用企业")
