/*
 * Runs one suspending step, asking the view model whether a captcha is required.
 */
package com.selroria.login.login.account

class AccountLoginStepOne(private val viewModel: AccountLoginViewModel) {
    suspend operator fun invoke() {
        viewModel.checkCaptchaRequired()
    }
}
