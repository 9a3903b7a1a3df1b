package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant
import uievent.CommonUiEvent

/**
 * CaptchaLoginFragment opens the tenant picker with this list under the "tenants" key.
 */
data class SwitchTenant(
    val tenants: List<UserTenant>,
) : CommonUiEvent
