/*
 * Carries the accounts that CaptchaLoginFragment lists in SwitchAccountDialogFragment.
 */
package com.selroria.login.login.captcha

import com.selroria.login.login.Account
import com.selroria.basic.base.BaseUiEvent

data class SwitchAccount(
    val accounts: List<Account>,
) : BaseUiEvent
