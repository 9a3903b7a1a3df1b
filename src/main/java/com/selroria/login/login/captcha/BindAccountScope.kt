/*
 * UI event carrying a scope string, which toString prints under the label BindAccount.
 */
package com.selroria.login.login.captcha

import com.selroria.basic.base.BaseUiEvent

internal data class BindAccountScope(val scope: String) : BaseUiEvent {

    override fun toString(): String = "BindAccount(scope=$scope)"
}
