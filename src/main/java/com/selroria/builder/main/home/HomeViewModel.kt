package com.selroria.builder.main.home

import com.selroria.basic.base.BaseViewModel
import com.selroria.builder.main.app.AppRepository
import kotlinx.coroutines.flow.MutableStateFlow
import loading.LoadingConfig
import mvi.AddressIntent

/**
 * Handles HomeAction intents. Each state flow starts null until its section has been loaded.
 */
class HomeViewModel constructor(
    val repository: HomeRepository,
    val session: AppRepository,
) : BaseViewModel() {
    val commonModuleState: MutableStateFlow<ViewMarker?> = MutableStateFlow(null)
    val todoState: MutableStateFlow<ViewMarker?> = MutableStateFlow(null)
    val messageState: MutableStateFlow<ViewMarker?> = MutableStateFlow(null)
    val knowledgeState: MutableStateFlow<ViewMarker?> = MutableStateFlow(null)
    val knowledgeCatalogState: MutableStateFlow<ViewMarker?> = MutableStateFlow(null)

    val actionState: MutableStateFlow<ViewMarker?> = MutableStateFlow(null)

    // Section to reload on the next RefreshSection intent; cleared once handled.
    private var section: HomeRefreshType? = null
    override fun handleIntent(uiIntent: AddressIntent) {
        // Any intent that is not a HomeAction fails this cast with ClassCastException.
        uiIntent as HomeAction
        when (uiIntent) {
            LoadHomeData -> {
                launchWithLoading(useLoading = LoadingConfig(true), block = HomeDataLoader(this))
            }

            is KnowledgeCatalogChange -> {
                // Catalog changes report progress with section index 3.
                launchWithLoading(
                    suspendMsg = HomeMessageSender(
                        viewModel = this,
                        sectionIndex = 3
                    ),
                    block = KnowledgeListLoader(
                        viewModel = this,
                        id = uiIntent.knowledgeCatalogId
                    )
                )
            }

            is SetMessageRead -> {
                launchWithLoading {
                    repository.builderBaseApi.putMessageRead(uiIntent.id)
                }
            }

            is HomeSetReadyToRefresh -> {
                // Only records which section to reload. Nothing loads until RefreshSection
                // arrives.
                section = uiIntent.type
            }

            is RefreshSection -> {
                when (section) {
                    HomeRefreshType.CommonModule -> {
                        launchWithLoading(suspendMsg = HomeMessageSender(this, 1), block = BuildModulePagesCoroutine(this))
                    }

                    HomeRefreshType.Todo -> {
                        launchWithLoading(suspendMsg = HomeMessageSender(this, 2), block = AnnouncePageLoader(this))
                    }

                    HomeRefreshType.Message -> {
                        launchWithLoading(suspendMsg = HomeMessageSender(this, 0), block = KnowledgePageLoader(this))
                    }

                    else -> {}
                }
                // Cleared even when nothing matched, so a repeated RefreshSection with no new
                // HomeSetReadyToRefresh does nothing.
                section = null
            }
        }
    }
}
