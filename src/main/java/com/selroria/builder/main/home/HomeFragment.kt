package com.selroria.builder.main.home

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.selroria.basic.base.BaseFragment
import com.selroria.basic.ui.RefreshLayout
import com.selroria.builder.main.MainLoadIntent
import com.selroria.builder.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import flowext.collectOnLifecycle
import kotlinx.coroutines.flow.asSharedFlow

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    private val homeViewModel: HomeViewModel by viewModels()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Created on first use without locking; only touched from view setup and the UI collectors
     * below.
     */
    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeAnnounceAdapter() }
    private val shortcutAdapter by lazy(LazyThreadSafetyMode.NONE) { HomeKnowledgeAdapter() }

    override fun A() {
        super.A()
        homeViewModel.sendIntent(HomeLoadIntent)
    }

    override fun getRefreshLayout(): RefreshLayout {
        return binding.refreshLayout
    }

    override fun initView() {
        binding.apply {
            // Only the top padding follows the window inset. The insets are returned unchanged, so
            // they are not marked consumed.
            topBar.setOnApplyWindowInsetsListener { view, insets ->
                view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
                insets
            }
            refreshLayout.setOnRefreshListener { homeViewModel.sendIntent(HomeLoadIntent) }
            statCarousel.setOnJumpWorkbenchListener {
                homeViewModel.sendIntent(JumpWorkbenchIntent)
            }
            statSelf.setOnJumpWorkbenchListener {
                homeViewModel.sendIntent(JumpWorkbenchIntent)
            }
            statSubcontract.setOnJumpWorkbenchListener {
                homeViewModel.sendIntent(JumpWorkbenchIntent)
            }
            bannerView.setAdapter(bannerAdapter)
            announceMore.setOnClickListener {
                requireShell().findNavController().navigateTo("/home/announce")
            }
            // Only a new selection sends an intent; tapping the already selected tab sends
            // nothing.
            indicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    homeViewModel.sendIntent(SelectTabIntent(tab.position))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            workbenchContainer.setAdapter(shortcutAdapter)
            btnViewAllWorkbench.setOnClickListener {
                requireShell().navigateToApp(AppKey.AppAll)
            }
            // The banner list has two sources, this state and announceState below; whichever emits
            // last is what shows.
            observe(homeViewModel) { state ->
                bannerAdapter.submitList(state.announces)
            }
            mainViewModel.apply {
                // An activity-wide refresh reuses the same load as pull-to-refresh.
                collectOnLifecycle(refreshEvent.asSharedFlow(), this@HomeFragment) {
                    homeViewModel.sendIntent(HomeLoadIntent)
                }
                collectOnLifecycle(announceState, this@HomeFragment) {
                    bannerAdapter.submitList(it)
                }
                collectOnLifecycle(workbenchState, this@HomeFragment) {
                    shortcutAdapter.submitList(it)
                }
            }
        }
    }

    override fun z(hidden: Boolean) {
        // Reloads through the shared MainViewModel each time the fragment becomes visible again;
        // hiding it triggers nothing.
        if (!hidden) mainViewModel.sendIntent(MainLoadIntent(null, 2))
    }

}
