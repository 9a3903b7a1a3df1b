/*
 * Error callback for the view model's loads that puts the message into stateFlow as an error
 * state. Any kind other than 0 also sets loadFailed, which lets a later retrying init request
 * reload.
 */
package com.selroria.builder.main.app

import com.selroria.basic.base.PageState

class ToastHandler(private val viewModel: AppViewModel, private val kind: Int) :
    (String, Int?) -> Unit {
    override operator fun invoke(msg: String, code: Int?) {
        when (kind) {
            0 -> {
                viewModel.stateFlow.value = PageState.ErrorState(msg)
            }
            else -> {
                viewModel.stateFlow.value = PageState.ErrorState(msg)
                // Marks the load as failed so a retry request is honoured
                viewModel.loadFailed = true
            }
        }
    }
}
