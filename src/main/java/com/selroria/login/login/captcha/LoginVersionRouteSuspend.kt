/*
 * Picks the login flow from the stored login version: V1 loads accounts, while V2 or any other
 * value loads tenants.
 */
package com.selroria.login.login.captcha

class LoginVersionRouteSuspend(private val viewModel: CaptchaLoginViewModel) {

  suspend operator fun invoke() {
    when (viewModel.accountRepository.loadLoginVersion()) {
      "V1" -> viewModel.loadAccountsAndLogin()
      "V2" -> viewModel.loadTenantsAndLogin()
      else -> viewModel.loadTenantsAndLogin() // 默认切换到 V2 版本
    }
  }
}
