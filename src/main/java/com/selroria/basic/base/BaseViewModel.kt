/*
 * Feeds UI intents to handleIntent and runs background work with optional loading signals.
 * dispatchIntent sends each intent into a channel, and a coroutine started at construction drains
 * that channel by calling handleIntent one intent at a time. launchWithLoading runs its block on
 * the IO dispatcher under an error handler, and emits show and hide loading commands on sharedFlow
 * around the block.
 */
package com.selroria.basic.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow

abstract class BaseViewModel<I : UiIntent> : ViewModel() {

    /**
     * The channel has no buffer, so each send suspends until the collector started in init takes
     * the intent.
     */
    val events =
        Channel<I>()

    init {
        viewModelScope.launch {
            events.consumeAsFlow().collect {
                handleIntent(it)
            }
        }
    }

    abstract fun handleIntent(uiIntent: I)

    fun dispatchIntent(uiIntent: I) {
        viewModelScope.launch {
            events.send(uiIntent)
        }
    }

    /**
     * show loading when task executed
     */
    fun launchWithLoading(
        loading: LoadingState = LoadingState.NoLoading,
        errorCallback: ((String, Int?) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(
            Dispatchers.IO + RequestExceptionHandler(errorCallback, this)
        ) {
            runWithLoading(loading, block)
        }
    }

    /**
     * run block with loading
     */
    private suspend fun CoroutineScope.runWithLoading(
        loading: LoadingState,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // With NoLoading, neither the show command nor the hide command is emitted.
        val showLoading = loading != LoadingState.NoLoading
        try {
            if (showLoading) emit(LoadingCommand(loading.withVisible(true)))
            block()
        } finally {
            // NonCancellable lets the hide command be emitted even when the job was cancelled or
            // failed.
            if (showLoading) withContext(NonCancellable) { emit(LoadingCommand(loading.withVisible(false))) }
        }
    }

    fun launchTask(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    /**
     * The flow has no replay and no buffer, so emit waits for the collectors, and events emitted
     * while nothing collects are lost.
     */
    val sharedFlow: MutableSharedFlow<BaseUiEvent> =
        MutableSharedFlow()

    /**
     * Null means no page state yet. Setting an equal state again does not notify collectors.
     */
    val stateFlow: MutableStateFlow<PageState?> = MutableStateFlow(null)

    suspend fun emit(command: BaseUiEvent) {
        sharedFlow.emit(command)
    }
}
