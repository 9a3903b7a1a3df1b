/*
 * Renders home view model states onto HomeFragment's views. Case 0 takes the view model,
 * dispatches LoadHomeData and subscribes new instances for cases 1 to 6, each to one state flow.
 * Cases 1 to 6 send loading, success and error states to the matching card or adapter. Case 7
 * fills the tenant name, and any other index handles a message id.
 */
package com.selroria.builder.main.home

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.selroria.basic.ktx.observeFlow
import com.selroria.builder.main.UserInfo

// caseIndex picks which of the home view model's states this instance renders
class HomeStateObserver(val fragment: HomeFragment, val caseIndex: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        val viewModel: HomeViewModel = value as HomeViewModel
        viewModel.dispatchIntent(LoadHomeData)
        // Each lambda builds a fresh observer for its own case, since caseIndex is fixed for each
        // instance.
        viewModel.commonModuleState.observeFlow(fragment) { HomeStateObserver(fragment, 1).invoke(it) }
        viewModel.todoState.observeFlow(fragment) { HomeStateObserver(fragment, 2).invoke(it) }
        viewModel.messageState.observeFlow(fragment) { HomeStateObserver(fragment, 3).invoke(it) }
        viewModel.announceListState.observeFlow(fragment) { HomeStateObserver(fragment, 4).invoke(it) }
        viewModel.knowledgeCatalogState.observeFlow(fragment) { HomeStateObserver(fragment, 5).invoke(it) }
        viewModel.knowledgeListState.observeFlow(fragment) { HomeStateObserver(fragment, 6).invoke(it) }
      }
      1 -> {
        // The value may be null; a null state leaves the view as it is, and the null branches of
        // cases 2 to 6 do the same.
        val state: CommonModuleSectionState? = value as CommonModuleSectionState?
        when (state) {
          Loading -> fragment.binding.commonModuleCard.showLoading()
          NoCommonModules -> {
            val moduleBinding = fragment.binding.commonModuleCard.binding
            // This state is set when no common modules come back, or when HomeMessageSender case 1
            // is invoked: only the add entry shows.
            moduleBinding.loading.setVisibility(View.GONE)
            moduleBinding.commonModuleAddBtn.setVisibility(View.VISIBLE)
            moduleBinding.commonModuleContainer.setVisibility(View.GONE)
          }
          is HomeDataSuccess -> {
            fragment.binding.commonModuleCard.showModules(state.data)
          }
          null -> {
          }
        }
      }
      2 -> {
        val state: TodoSectionState? = value as TodoSectionState?
        when (state) {
          // Loading clears the listed tasks rather than showing a loading view, and case 3 does
          // the same for messages.
          TodoLoading -> fragment.binding.todoTaskCard.clearTasks()
          is TodoPageSuccess -> {
            fragment.binding.todoTaskCard.showTasks(state.data)
          }
          is ErrorState -> {
            fragment.binding.todoTaskCard.showError(state.error)
          }
          null -> {
          }
        }
      }
      3 -> {
        val state: MessageSectionState? = value as MessageSectionState?
        when (state) {
          MessageLoading -> fragment.binding.messageCard.clearMessages()
          is MessagePageSuccess -> {
            fragment.binding.messageCard.showMessages(state.data)
          }
          is MessageError -> {
            fragment.binding.messageCard.showError(state.error)
          }
          null -> {
          }
        }
      }
      4 -> {
        val state: AnnounceSectionState? = value as AnnounceSectionState?
        when (state) {
          AnnounceListLoading -> fragment.announceListAdapter.showLoadingState()
          is AnnounceListSuccess -> {
            fragment.announceListAdapter.showList(state.list)
          }
          is AnnounceListError -> {
            fragment.announceListAdapter.showErrorState(state.error)
          }
          null -> {
          }
        }
      }
      5 -> {
        val state: KnowledgeCatalogSectionState? = value as KnowledgeCatalogSectionState?
        when (state) {
          // Catalog loading hides the tab group, removes every tab so the next success can add
          // them again, and puts the knowledge list into its loading view.
          KnowledgeCatalogLoading -> {
            fragment.binding.knowledgeCatalogTabGroup.setVisibility(View.GONE)
            fragment.binding.knowledgeCatalogTab.removeAllTabs()
            fragment.knowledgeListAdapter.showLoadingState()
          }
          is CatalogListSuccess -> {
            val catalogs: List<KnowledgeCatalog> = state.list
            // An empty catalog list never makes the tab group visible and passes null to showList.
            if (catalogs.isEmpty()) {
              fragment.knowledgeListAdapter.showList(null)
            } else {
              fragment.binding.knowledgeCatalogTabGroup.setVisibility(View.VISIBLE)
              // Tabs are added only when none exist, so a second success without a Loading in
              // between keeps the current tabs. For example, three catalogs give three tabs, each
              // tagged with its catalog id.
              if (fragment.binding.knowledgeCatalogTab.getTabCount() == 0) {
                val tabLayout: TabLayout = fragment.binding.knowledgeCatalogTab
                for (catalog in catalogs) {
                  // the first tab added gets selected
                  tabLayout.addTab(tabLayout.newTab().setText(catalog.name).setTag(catalog.id))
                }
              }
            }
          }
          is KnowledgeCatalogError -> {
            // Catalog errors show in the knowledge list adapter, and the tab group is left as it
            // was.
            fragment.knowledgeListAdapter.showErrorState(state.error)
          }
          null -> {
          }
        }
      }
      6 -> {
        val state: KnowledgeListSectionState? = value as KnowledgeListSectionState?
        when (state) {
          // Cases 5 and 6 both drive knowledgeListAdapter, so whichever state arrives last decides what
          // it shows.
          KnowledgeListLoading -> fragment.knowledgeListAdapter.showLoadingState()
          is KnowledgeListSuccess -> {
            fragment.knowledgeListAdapter.showList(state.list)
          }
          is KnowledgeListError -> {
            fragment.knowledgeListAdapter.showErrorState(state.error)
          }
          null -> {
          }
        }
      }
      7 -> {
        // A null user info leaves entNameTv unchanged, and a null tenantName shows as empty text.
        val info: UserInfo? = value as UserInfo?
        if (info != null) {
          fragment.binding.entNameTv.setText(info.user.tenantName.orEmpty())
        }
      }
      else -> {
        // Every index outside 0 to 7 treats the value as a message id. A message refresh is always
        // flagged, and SetMessageRead is dispatched only for a non-blank id, so a null or blank id
        // only flags the refresh.
        val messageId: String? = value as String?
        fragment.homeViewModel.dispatchIntent(HomeSetReadyToRefresh(HomeRefreshType.Message))
        if (!messageId.isNullOrBlank()) {
          fragment.homeViewModel.dispatchIntent(SetMessageRead(messageId))
        }
      }
    }
  }
}
