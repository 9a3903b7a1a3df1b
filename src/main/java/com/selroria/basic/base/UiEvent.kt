package com.selroria.basic.base

/** What a screen asks of its view model. */
interface UiIntent

/** What a view model tells its screen once: a toast, a loading change. */
interface BaseUiEvent

data class ToastMessage(val message: String) : BaseUiEvent

data class LoadingCommand(val state: LoadingState) : BaseUiEvent

/** How a task shows that it runs. */
sealed class LoadingState {
    data class ShowLoading(val show: Boolean = true, val message: String? = null) : LoadingState()
    data class Refreshing(val refreshing: Boolean = true) : LoadingState()
    object NoLoading : LoadingState()

    fun withVisible(visible: Boolean): LoadingState = when (this) {
        is ShowLoading -> copy(show = visible)
        is Refreshing -> copy(refreshing = visible)
        NoLoading -> NoLoading
    }
}

/** What a page shows: its loading, an error, or its data. */
sealed interface PageState : PageStateMarker {
    object Loading : PageState
    object DataLoaded : PageState
    data class ErrorState(val error: String) : PageState
}
