package com.selroria.login.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the remaining seconds from 89 down to 1, one per second
suspend fun FlowCollector<Int>.countdown() {
    repeat(89) { index ->
        val seconds = 89 - index
        emit(seconds)
        // The delay follows the emit, so 89 appears at once, 0 is never emitted, and the flow ends
        // one second after 1.
        delay(1_000L)
    }
}
