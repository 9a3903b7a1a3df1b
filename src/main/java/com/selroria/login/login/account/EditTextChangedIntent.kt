/*
 * Text-change event for the login form, where each null field means that input is left unchanged.
 */
package com.selroria.login.login.account

data class EditTextChangedIntent(val account: String? = null, val scope: String? = null, val password: String? = null, val verificationCode: String? = null) : AccountLoginEvent {
    override fun toString(): String =
        "EditTextChanged(account=$account, scope=$scope, password=$password, verificationCode=$verificationCode)"
}
