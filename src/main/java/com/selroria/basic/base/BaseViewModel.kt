package com.selroria.basic.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressIntent
import app.address.CaptchaCommand
import app.address.LoadingCommand
import app.binding.ViewBindings
import app.ext.withVisible
import app.loading.LoadingType
import app.loading.NoLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow

abstract class BaseViewModel : ViewModel() {

    /**
     * Default capacity is rendezvous, so each send waits until the collector takes it, and intents
     * are handled one at a time in send order.
     */
    val events =
        Channel<AddressIntent>()

    init {
        viewModelScope.launch {
            events.consumeAsFlow().collect {
                handleIntent(it)
            }
        }
    }

    abstract fun handleIntent(intent: AddressIntent)

    fun dispatchIntent(uiIntent: AddressIntent) {
        // Sending in its own coroutine keeps callers from suspending while the previous intent is
        // still being handled.
        viewModelScope.launch {
            events.send(uiIntent)
        }
    }

    /**
     * show loading when task executed
     */
    fun launchWithLoading(
        loading: LoadingType = NoLoading,
        errorCallback: (suspend (Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // When set, the whole task is dropped: block never runs, not just the loading display.
        if (ViewBindings.skipLoading) return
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
        loading: LoadingType,
        block: suspend CoroutineScope.() -> Unit
    ) {
        val showLoading = loading != NoLoading
        // The hide command sits in finally so it is sent even when block throws or is cancelled.
        try {
            if (showLoading) emit(LoadingCommand(loading.withVisible(true)))
            block()
        } finally {
            if (showLoading) emit(LoadingCommand(loading.withVisible(false)))
        }
    }

    fun launchTask(block: suspend () -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    /**
     * No replay or buffer: commands emitted while nothing collects are lost.
     */
    val sharedFlow: MutableSharedFlow<CaptchaCommand> =
        MutableSharedFlow()

    /**
     * Null means no error. Setting an equal ErrorState again does not notify collectors.
     */
    val stateFlow: MutableStateFlow<ErrorState?> = MutableStateFlow(null)

    suspend fun emit(command: CaptchaCommand) {
        sharedFlow.emit(command)
    }
}
