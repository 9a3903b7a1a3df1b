package com.selroria.login.login.captcha

import com.selroria.login.login.Account
import uievent.CommonUiEvent

/**
 * CaptchaLoginFragment opens the account picker with this list under the "accounts" key.
 */
data class SwitchAccount(
    val accounts: List<Account>,
) : CommonUiEvent
