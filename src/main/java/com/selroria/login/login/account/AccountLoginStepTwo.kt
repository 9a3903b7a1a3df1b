/*
 * Runs one suspending step, having the view model load the captcha.
 */
package com.selroria.login.login.account

class AccountLoginStepTwo(private val viewModel: AccountLoginViewModel) {
    suspend operator fun invoke() {
        viewModel.loadCaptcha()
    }
}
