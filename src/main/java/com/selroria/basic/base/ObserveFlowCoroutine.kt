package com.selroria.basic.base

import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the UI intents sent to the view model and hands each one on.
 */
suspend fun <I : UiIntent> BaseViewModel<I>.observeFlowCoroutine() {
    // Suspends until the intents channel closes. With several collectors, each intent goes to only
    // one.
    events.receiveAsFlow().collect { result ->
        handleIntent(result)
    }
}
