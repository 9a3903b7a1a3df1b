package com.selroria.login.login.captcha

import event.ToastMessage

/**
 * Wraps an error message into the task selected by [index] and hands it to the view model.
 */
class ErrorMessageDispatcher(
    private val viewModel: CaptchaLoginViewModel,
    private val index: Int
) : (String, Int) -> Unit {

    /**
     * value is ignored; only index decides which task is launched.
     */
    override fun invoke(errMsg: String, value: Int) {
        val expr = errMsg
        // Indexes 0 and 2 build the same toast; any index outside 0–4 falls back to
        // ErrorMessageCoroutine.
        val currentTask = when (index) {
            0 -> suspend { ToastMessage(expr) }
            1 -> ErrorMessageSuspendB(expr)
            2 -> suspend { ToastMessage(expr) }
            3 -> ErrorMessageSuspendC(expr)
            4 -> ErrorMessageSuspendA(expr)
            else -> ErrorMessageCoroutine(expr)
        }
        viewModel.launchTask(currentTask)
    }
}
