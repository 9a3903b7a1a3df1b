package com.selroria.basic.base

import event.AddressIntent

/**
 * View 发送意图
 */
suspend fun BaseViewModel.sendUiIntentCoroutine(
    uiIntent: AddressIntent
) {
    // May suspend while the channel has no room, depending on its capacity.
    intents.send(uiIntent)
}
