/*
 * Binds a password account, merges it when asked, then picks a tenant.
 */
package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant
import com.selroria.login.login.BindAccountParam
import com.selroria.login.login.PwdBindAccountParam

internal suspend inline fun CaptchaLoginViewModel.loginBindAccountFlow(account: String, password: String) {
    val bindAccountResult = accountRepository.bindAccount(
        BindAccountParam(
            param = PwdBindAccountParam(account, password)
        )
    )

    val extraInfo = bindAccountResult.extraInfo
    val confirmCode = extraInfo?.confirmCode.orEmpty()
    // The merge runs only when needMerge is true and a non-blank confirm code came back, so a null
    // extraInfo skips it.
    if (extraInfo?.needMerge == true && confirmCode.isNotBlank()) accountRepository.confirmMerge(confirmCode)

    emit(AccountBoundEvent)

    val userTenants: List<UserTenant> = accountRepository.loadUserTenants()
    // Exactly one tenant logs in directly, while an empty list or a list of two or more emits
    // SwitchTenant.
    if (userTenants.size == 1) {
        loginTenant(userTenants[0])
    } else {
        emit(SwitchTenant(userTenants))
    }
}
