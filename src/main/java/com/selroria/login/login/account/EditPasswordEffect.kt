package com.selroria.login.login.account

import mvi.CaptchaCommand

/**
 * Emitted when pwdStatus is INIT or EXPIRE, carrying the account to reset.
 */
data class EditPasswordEffect(val pwdStatus: String, val account: String) : CaptchaCommand {
    override fun toString(): String = "EditPassword(pwdStatus=$pwdStatus, account=$account)"
}
