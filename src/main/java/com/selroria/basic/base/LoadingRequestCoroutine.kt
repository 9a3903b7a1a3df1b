package com.selroria.basic.base

import kotlinx.coroutines.CoroutineScope
import com.selroria.basic.base.LoadingState

/**
 * Runs the block in the given scope while the loading state is shown.
 */
suspend fun BaseViewModel<*>.loadingRequestCoroutine(
    scope: CoroutineScope,
    loading: LoadingState,
    block: suspend CoroutineScope.() -> Unit
) {
    // The block runs in the view model's loading task, with the given scope as its receiver.
    launchWithLoading(loading) {
        scope.block()
    }
}
