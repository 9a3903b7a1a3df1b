/*
 * Drives the home tab by wiring its cards, lists and knowledge catalog tabs to HomeViewModel
 * intents and rendering state through HomeStateObserver. Pull-to-refresh sends LoadHomeData,
 * picking a catalog tab sends KnowledgeCatalogChange with that tab's tag, and resuming sends
 * RefreshSection. Adapters and click handlers come from HomeSectionsFactory and
 * HomeNavigationClickListener, chosen by an integer index.
 */
package com.selroria.builder.main.home

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.selroria.basic.ktx.observeFlow
import com.selroria.basic.ui.RefreshLayout
import com.selroria.builder.databinding.FragmentHomeBinding
import com.selroria.builder.main.Init
import com.selroria.builder.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import util.InsetsUtil

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    val homeViewModel: HomeViewModel by viewModels()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Built on first access without locking, so it must be touched from one thread; the cast
     * throws ClassCastException if index 0 yields another type.
     */
    val announceListAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeSectionsFactory(this, 0).invoke() as HomeAnnounceAdapter }
    val knowledgeListAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeSectionsFactory(this, 1).invoke() as HomeKnowledgeAdapter }

    /**
     * Back from a web page opened from a section, that section reloads.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.dispatchIntent(RefreshSection)
    }

    override fun getRefreshLayout(): RefreshLayout {
        return binding.refreshLayout
    }

    override fun initView() {
        binding.apply {
            // Replaces only the top padding with the top inset, keeps the other three paddings,
            // and returns the insets unchanged.
            homeContent.setOnApplyWindowInsetsListener { view, insets ->
                view.setPadding(view.paddingLeft, InsetsUtil.topInset(insets), view.paddingRight, view.paddingBottom)
                insets
            }
            // Pull-to-refresh reloads the whole home screen, not just one section as onResume
            // does.
            refreshLayout.setOnRefreshListener { homeViewModel.dispatchIntent(LoadHomeData) }
            // Opening a section's web page marks that section for reload when the tab shows again.
            commonModuleCard.setOnJumpWorkbenchListener {
                HomeSectionsFactory(this@HomeFragment, 2).invoke()
            }
            todoTaskCard.setOnJumpWorkbenchListener {
                HomeSectionsFactory(this@HomeFragment, 3).invoke()
            }
            messageCard.setOnJumpWorkbenchListener {
                // Unlike the other two cards, this card passes the listener's argument on to
                // HomeStateObserver.
                HomeStateObserver(this@HomeFragment, 8).invoke(it)
            }
            announceRv.adapter = announceListAdapter
            announceMoreTv.setOnClickListener(HomeNavigationClickListener(this@HomeFragment, 0))
            knowledgeCatalogTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.tag as? String)?.let { homeViewModel.dispatchIntent(KnowledgeCatalogChange(it)) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            knowledgeRv.adapter = knowledgeListAdapter
            knowledgeMoreTv.setOnClickListener(HomeNavigationClickListener(this@HomeFragment, 1))
        }
        // The lambda's receiver, the current state, is handed to HomeStateObserver with index 0.
        observeViewModel(homeViewModel) { HomeStateObserver(this@HomeFragment, 0).invoke(this) }
        // The header shows the tenant of the user the main screen loaded.
        mainViewModel.currentUserState.observeFlow(this) { HomeStateObserver(this, 7).invoke(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Each time the tab shows again, the main screen retries a session load that failed;
        // hiding it triggers nothing.
        if (!hidden) mainViewModel.dispatchIntent(Init(retryOnError = true))
    }

}
