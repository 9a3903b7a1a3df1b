package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant

/**
 * Chosen tenant from the list; handled by loginTenant behind a loading message.
 */
data class SwitchTenant(val tenant: UserTenant) : CaptchaEvent
