package com.selroria.login.login.account

import com.selroria.basic.base.ToastMessage

// kind 0 reports the error and starts the follow-up login step; any other kind only reports it
class ErrorMessageHandler(
    val viewModel: AccountLoginViewModel,
    val kind: Int
): Function2<String, Int?, Unit> {
    override fun invoke(errMsg: String, code: Int?) {
        when (kind) {
            0 -> {
                viewModel.launchTask { viewModel.emit(ToastMessage(errMsg)) }
                // Launched only after the error event has been sent, so the report is issued
                // before the step runs.
                viewModel.launchWithLoading { AccountLoginStepOne(viewModel)() }
            }
            else -> viewModel.launchTask { viewModel.emit(ToastMessage(errMsg)) }
        }
    }
}
