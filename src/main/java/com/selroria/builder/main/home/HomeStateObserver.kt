package com.selroria.builder.main.home

import com.google.android.material.tabs.TabLayout
import com.selroria.builder.main.UserInfo
import databinding.FragmentHomeBinding
import flow.FlowObserver

// caseIndex picks which of the home view model's states this instance renders
class HomeStateObserver(val fragment: HomeFragment, val caseIndex: Int) : (Any?) -> Unit {
  /**
   * Each instance renders one case. Case 0 takes the view model and wires cases 1 to 6, case 7
   * takes user info, and any other index takes a message id.
   */
  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        val viewModel: HomeViewModel = value as HomeViewModel
        // The init intent is dispatched before any of the state flows below is observed.
        viewModel.dispatchIntent(HomeInit)
        // Each flow's observer must carry the index whose cast matches that flow's state type, or
        // the cast throws ClassCastException.
        FlowObserver.observe(viewModel.commonModuleState, fragment, HomeStateObserver(fragment, 1))
        FlowObserver.observe(viewModel.todoState, fragment, HomeStateObserver(fragment, 2))
        FlowObserver.observe(viewModel.messageState, fragment, HomeStateObserver(fragment, 3))
        FlowObserver.observe(viewModel.knowledgeState, fragment, HomeStateObserver(fragment, 4))
        FlowObserver.observe(viewModel.knowledgeCatalogState, fragment, HomeStateObserver(fragment, 5))
        FlowObserver.observe(viewModel.actionState, fragment, HomeStateObserver(fragment, 6))
      }
      1 -> {
        val state: HomeState? = value as HomeState?
        when (state) {
          Loading -> (fragment.binding as FragmentHomeBinding).commonModules.loading()
          NoCommonModules -> {
            val moduleBinding = (fragment.binding as FragmentHomeBinding).commonModules.binding
            // 8 is View.GONE and 0 is View.VISIBLE. This state is set when no common modules come
            // back, or when HomeMessageSender case 1 is invoked.
            moduleBinding.loadingView.setVisibility(8)
            moduleBinding.emptyView.setVisibility(0)
            moduleBinding.contentView.setVisibility(8)
          }
          is HomeDataSuccess -> {
            (fragment.binding as FragmentHomeBinding).commonModules.bindData(state.data)
          }
          // A null state leaves the view as it is.
          null -> {
          }
        }
      }
      2 -> {
        val state: HomeViewMarker? = value as HomeViewMarker?
        when (state) {
          AnnouncePageLoading -> (fragment.binding as FragmentHomeBinding).announceList.loading()
          is SuccessState -> {
            (fragment.binding as FragmentHomeBinding).announceList.showData(state.data)
          }
          is ErrorState -> {
            (fragment.binding as FragmentHomeBinding).announceList.loadFail(state.error)
          }
          null -> {
          }
        }
      }
      3 -> {
        val state: HomeEffectMarker? = value as HomeEffectMarker?
        when (state) {
          KnowledgePageLoading -> (fragment.binding as FragmentHomeBinding).knowledgeList.loading()
          is PageSuccess -> {
            (fragment.binding as FragmentHomeBinding).knowledgeList.showData(state.data)
          }
          is ErrorUiState -> {
            (fragment.binding as FragmentHomeBinding).knowledgeList.loadFail(state.error)
          }
          null -> {
          }
        }
      }
      4 -> {
        val state: HomeStateMarker? = value as HomeStateMarker?
        when (state) {
          AnnounceListLoading -> androidx.compose.ui.platform.r0_2.A(fragment.bannerAdapter)
          is ListSuccessResult -> {
            androidx.compose.ui.platform.r0_2.I(fragment.bannerAdapter, state.list)
          }
          is ListErrorResult -> {
            androidx.compose.ui.platform.r0_2.m(fragment.bannerAdapter, state.error)
          }
          null -> {
          }
        }
      }
      5 -> {
        val state: HomeDataMarker? = value as HomeDataMarker?
        when (state) {
          KnowledgeCatalogLoading -> {
            (fragment.binding as FragmentHomeBinding).catalogTabs.setVisibility(8)
            (fragment.binding as FragmentHomeBinding).tabLayout.removeAllTabs()
            androidx.compose.ui.platform.r0_2.A(fragment.shortcutAdapter)
          }
          is CatalogListSuccess -> {
            val catalogs: List<KnowledgeCatalog> = state.list
            // An empty catalog list passes null to the shortcut adapter, and the tabs stay hidden
            // from the loading state.
            if (catalogs.isEmpty()) {
              androidx.compose.ui.platform.r0_2.I(fragment.shortcutAdapter, null)
            } else {
              (fragment.binding as FragmentHomeBinding).catalogTabs.setVisibility(0)
              // Tabs are built only when the layout has none, so a repeated success does not
              // duplicate them. The loading state clears them first.
              if ((fragment.binding as FragmentHomeBinding).tabLayout.getTabCount() == 0) {
                val tabLayout: TabLayout = (fragment.binding as FragmentHomeBinding).tabLayout
                for (catalog in catalogs) {
                  // the first tab added gets selected
                  tabLayout.addTab(tabLayout.newTab().setText(catalog.name).setTag(catalog.id))
                }
              }
            }
          }
          is TodoTaskError -> {
            androidx.compose.ui.platform.r0_2.m(fragment.shortcutAdapter, state.error)
          }
          null -> {
          }
        }
      }
      6 -> {
        val state: HomeEventMarker? = value as HomeEventMarker?
        when (state) {
          // Cases 5 and 6 both drive shortcutAdapter, so whichever state arrives last decides what
          // it shows.
          KnowledgeListLoading -> androidx.compose.ui.platform.r0_2.A(fragment.shortcutAdapter)
          is ListSuccessState -> {
            androidx.compose.ui.platform.r0_2.I(fragment.shortcutAdapter, state.list)
          }
          is ErrorResultState -> {
            androidx.compose.ui.platform.r0_2.m(fragment.shortcutAdapter, state.error)
          }
          null -> {
          }
        }
      }
      7 -> {
        // A null user leaves the tenant name unchanged.
        val info: UserInfo? = value as UserInfo?
        if (info != null) {
          (fragment.binding as FragmentHomeBinding).tenantName.setText(androidx.room.z_2.k0(info.user.tenantName))
        }
      }
      else -> {
        // The message list is flagged for refresh even for a null or blank id. Only a non-blank id
        // is also marked read.
        val messageId: String? = value as String?
        fragment.homeViewModel.dispatchIntent(HomeSetReadyToRefresh(HomeRefreshType.Message))
        if (!messageId.isNullOrBlank()) {
          fragment.homeViewModel.dispatchIntent(SetMessageRead(messageId))
        }
      }
    }
  }
}
