/*
 * Carries the tenants that CaptchaLoginFragment lists in SwitchTenantDialogFragment.
 */
package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant
import com.selroria.basic.base.BaseUiEvent

data class SwitchTenant(
    val tenants: List<UserTenant>,
) : BaseUiEvent
