package com.selroria.login.login.captcha

import com.selroria.login.login.Account

/**
 * Chosen account from the list; handled by LoginAccountSuspend behind a loading message.
 */
data class SwitchAccount(val account: Account) : CaptchaEvent
