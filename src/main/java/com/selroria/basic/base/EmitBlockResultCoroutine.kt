package com.selroria.basic.base

/**
 * Runs the block and emits the UI event it returns.
 */
suspend fun BaseViewModel<*>.emitBlockResultCoroutine(block: suspend () -> BaseUiEvent) {
    // If block throws, nothing is emitted. emit may suspend until subscribers take the event.
    val data = block()
    emit(data)
}
