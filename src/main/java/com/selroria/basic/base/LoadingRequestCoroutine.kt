package com.selroria.basic.base

import kotlinx.coroutines.CoroutineScope
import com.selroria.basic.base.LoadingState

/**
 * Runs the block in the given scope while the loading state is shown.
 */
suspend fun BaseViewModel.loadingRequestCoroutine(
    scope: CoroutineScope,
    loading: LoadingState,
    block: suspend CoroutineScope.() -> Unit
) {
    // The block runs in the given scope, with that scope as its receiver.
    scope.launchWithLoading(loading) {
        block()
    }
}
