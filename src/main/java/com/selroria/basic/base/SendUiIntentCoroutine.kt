/*
 * Passes a view intent into the view model's events channel; sending may suspend.
 */
package com.selroria.basic.base

/**
 * View 发送意图
 */
suspend fun <I : UiIntent> BaseViewModel<I>.sendUiIntentCoroutine(
    uiIntent: I
) {
    events.send(uiIntent)
}
