package com.selroria.basic.base

import event.BaseUiEvent

/**
 * Runs the block and emits the UI event it returns.
 */
suspend fun BaseViewModel.emitBlockResultCoroutine(block: suspend () -> BaseUiEvent) {
    // If block throws, nothing is emitted. emit may suspend until subscribers take the event.
    val data = block()
    events.emit(data)
}
