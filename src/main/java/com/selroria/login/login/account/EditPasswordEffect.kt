/*
 * Event carrying the password status that forces a reset and the account it applies to.
 */
package com.selroria.login.login.account

import com.selroria.basic.base.BaseUiEvent

data class EditPasswordEffect(val pwdStatus: String, val account: String) : BaseUiEvent {
    override fun toString(): String = "EditPassword(pwdStatus=$pwdStatus, account=$account)"
}
