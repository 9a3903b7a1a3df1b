/*
 * Turns home screen intents into loads that fill nullable state flows, one per section, each
 * starting as null. A refresh takes two intents: HomeSetReadyToRefresh remembers which section to
 * reload, and the next RefreshSection reloads only that section and then forgets it. Loaders and
 * error senders receive the view model itself and can write into its public flows. A catalog
 * change reloads only the knowledge list.
 */
package com.selroria.builder.main.home

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.LoadingState
import com.selroria.builder.main.app.AppRepository
import kotlinx.coroutines.flow.MutableStateFlow

class HomeViewModel constructor(
    val repository: HomeRepository,
    val appRepository: AppRepository,
) : BaseViewModel<HomeAction>() {
    /**
     * These flows are public, so loaders and the UI share them directly; null means the section
     * has not been set yet.
     */
    val commonModuleState: MutableStateFlow<CommonModuleSectionState?> = MutableStateFlow(null)
    val todoState: MutableStateFlow<TodoSectionState?> = MutableStateFlow(null)
    val messageState: MutableStateFlow<MessageSectionState?> = MutableStateFlow(null)
    /** The announcements. */
    val announceListState: MutableStateFlow<AnnounceSectionState?> = MutableStateFlow(null)
    val knowledgeCatalogState: MutableStateFlow<KnowledgeCatalogSectionState?> = MutableStateFlow(null)

    /** The selected catalog's knowledge items. */
    val knowledgeListState: MutableStateFlow<KnowledgeListSectionState?> = MutableStateFlow(null)

    // Section to reload on the next RefreshSection intent; cleared once handled.
    private var section: HomeRefreshType? = null
    override fun handleIntent(uiIntent: HomeAction) {
        when (uiIntent) {
            LoadHomeData -> {
                // The pull-to-refresh spinner covers starting the loads; each section then shows
                // its own loading, empty and error states.
                launchWithLoading(loading = LoadingState.Refreshing()) { HomeDataLoader(this@HomeViewModel).load() }
            }

            is KnowledgeCatalogChange -> {
                // Errors of a catalog change go to the knowledge list state (case 3).
                launchWithLoading(
                    errorCallback = HomeMessageSender(
                        viewModel = this,
                        caseIndex = 3
                    ),
                ) {
                    KnowledgeListLoader(
                        viewModel = this@HomeViewModel,
                        knowledgeCatalogId = uiIntent.knowledgeCatalogId
                    ).load()
                }
            }

            is SetMessageRead -> {
                launchWithLoading {
                    // Only tells the server the message is read; no section flow is touched in
                    // this branch.
                    repository.builderBaseApi.putMessageRead(uiIntent.id)
                }
            }

            is HomeSetReadyToRefresh -> {
                // Overwrites any earlier pending section, so only the last type sent before
                // RefreshSection is reloaded.
                section = uiIntent.type
            }

            is RefreshSection -> {
                // With no pending section, or a type other than these three, nothing is reloaded.
                when (section) {
                    HomeRefreshType.CommonModule -> {
                        launchWithLoading(errorCallback = HomeMessageSender(this, 1), block = BuildModulePagesCoroutine(this))
                    }

                    HomeRefreshType.Todo -> {
                        launchWithLoading(errorCallback = HomeMessageSender(this, 2)) { HomeDataLoader(this@HomeViewModel).loadTodos() }
                    }

                    HomeRefreshType.Message -> {
                        launchWithLoading(errorCallback = HomeMessageSender(this, 0)) { HomeDataLoader(this@HomeViewModel).loadMessages() }
                    }

                    else -> {}
                }
                // Cleared whether or not a reload started, so a second RefreshSection without a
                // new HomeSetReadyToRefresh does nothing; the blocks above do not read this field.
                section = null
            }
        }
    }
}
