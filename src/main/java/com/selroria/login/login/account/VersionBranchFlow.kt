/*
 * Chooses the next login step from the version string that the repository reports.
 */
package com.selroria.login.login.account

class VersionBranchFlow(private val viewModel: AccountLoginViewModel) {
    suspend operator fun invoke() {
        // Only "V1" goes to doLogin; "V2" and any other value, for example "V3", go to
        // checkAccount.
        when (viewModel.repository.loadLoginVersion()) {
            "V1" -> viewModel.doLogin()
            "V2" -> viewModel.checkAccount()
            else -> viewModel.checkAccount()
        }
    }
}
