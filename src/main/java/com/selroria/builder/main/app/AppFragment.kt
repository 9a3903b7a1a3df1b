package com.selroria.builder.main.app

import androidx.fragment.app.viewModels
import com.selroria.basic.R
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ui.StateView
import databinding.FragmentAppBinding
import decoration.ItemSpacingDecoration
import util.InsetsUtil

class AppFragment : Hilt_AppFragment<FragmentAppBinding>(FragmentAppBinding::inflate) {

    val viewModel: AppViewModel by viewModels()

    /**
     * No locking is used; these are only touched from the fragment's main-thread callbacks.
     */
    val selectorState: Lazy<DropDownPopup> = lazy(LazyThreadSafetyMode.NONE) { DropDownPopup(this@AppFragment) }
    val topAdapter: Lazy<ModuleMenuAdapter> = lazy(LazyThreadSafetyMode.NONE) { ModuleMenuAdapter() }
    val moduleAdapter: Lazy<ModuleSectionAdapter> = lazy(LazyThreadSafetyMode.NONE) { ModuleSectionAdapter() }

    /**
     * 还原当前选择的项目
     */
    override fun onResume() {
        super.onResume()
        val popup = selectorState.value
        val projectId = AppConfig.tenantId
        // The index is -1 when the current tenant id is not in the popup list, and that value is
        // passed on too.
        val index = popup.adapter.list.indexOfFirst { it.id == projectId }
        // Only re-check when the selection differs, so an unchanged project is not re-applied on
        // every resume.
        if (index != popup.checkedPosition) {
            popup.updateChecked(index)
        }
    }

    override val stateView: StateView
        get() = binding.stateView

    override fun initView() {
        binding.apply {

            topContainer.apply {
                setOnApplyWindowInsetsListener(InsetsPaddingListener())
                this.setOnClickListener {
                    selectorState.value.show()
                }
            }

            // 展开和隐藏
            selectorState.value.visibilityListener = { popup, visible ->
                binding.ivArrow.animate().rotation(if (visible) 180f else 0f).setDuration(150).start()
            }

            topMenuView.adapter = topAdapter.value

            moduleListView.apply {
                adapter = moduleAdapter.value
                addItemDecoration(
                    ItemSpacingDecoration(requireContext(), InsetsUtil.dp(8), requireContext().getColor(R.color.n30), 24)
                )
            }
        }

        // Case 2 sends the first init with false and then registers the list observers.
        setupViewModel(viewModel, AppFragmentCallback(this, 2))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Each time the fragment is shown again it re-inits with true.
            viewModel.send(AppIntent.AppInitAction(true))
        }
    }
}
