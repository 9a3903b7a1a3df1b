package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant
import com.selroria.login.login.Account
import com.selroria.login.login.account.AccountEnableState

/**
 * One observer class serves three sources. kind decides how value is cast, so pairing a kind with
 * the wrong source throws ClassCastException.
 */
internal class CaptchaLoginObserver(private val fragment: CaptchaLoginFragment, private val kind: Int) : (Any) -> Unit {

  override operator fun invoke(value: Any) {
    when (kind) {
      0 -> {
        val it = value as AccountEnableState
        val binding = fragment.binding
        binding.loginBtn.isEnabled = it.enabled
      }

      1 -> {
        val it = value as Account
        fragment.viewModel.dispatchIntent(SwitchAccountIntent(it))
      }

      else -> {
        val it = value as UserTenant
        fragment.viewModel.dispatchIntent(SwitchTenantIntent(it))
      }
    }
  }
}
