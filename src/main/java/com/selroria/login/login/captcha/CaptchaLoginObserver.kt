package com.selroria.login.login.captcha

import com.selroria.basic.data.UserTenant
import com.selroria.login.login.Account
import com.selroria.login.login.ScopeItem
import com.selroria.login.login.account.AccountEnableState

/**
 * One observer class serves four sources. kind decides how value is cast, so pairing a kind with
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

      2 -> {
        val it = value as UserTenant
        fragment.viewModel.dispatchIntent(SwitchTenantIntent(it))
      }

      else -> {
        // Every kind other than 0 to 2 lands here. The String type argument is erased, so this
        // cast checks only ScopeItem.
        val it = value as ScopeItem<String>
        fragment.viewModel.dispatchIntent(SwitchScopeIntent(it.value))
      }
    }
  }
}
