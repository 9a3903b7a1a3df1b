/*
 * Defers logging in with the given account until invoked inside a coroutine.
 */
package com.selroria.login.login.captcha

import com.selroria.login.login.Account

class LoginAccountSuspend(private val viewModel: CaptchaLoginViewModel, private val account: Account) {

  suspend operator fun invoke() {
    viewModel.loginAccount(account)
  }
}
