package com.selroria.login.login.captcha

import event.CaptchaCommand

internal data class BindAccountScope(val scope: String) : CaptchaCommand {

    /**
     * Overrides the data-class toString so it prints BindAccount, not BindAccountScope.
     */
    override fun toString(): String = "BindAccount(scope=$scope)"
}
