/*
 * Shows a project picker, a menu list and a list of module sections, all fed by AppViewModel. The
 * popup and both adapters are built lazily on first use and then reused. initView wires the views,
 * sends AppInitRequest(false), then collects projectsState, menusState and sectionsState into the
 * popup and the adapters. Later, onResume re-checks the popup against AppConfig.tenantId, and
 * onHiddenChanged reloads when the fragment is shown again.
 */
package com.selroria.builder.main.app

import android.view.View
import androidx.fragment.app.viewModels
import com.selroria.basic.R
import com.selroria.basic.data.AppConfig
import com.selroria.basic.ktx.observeFlow
import com.selroria.basic.ui.ItemSpacingDecoration
import com.selroria.basic.ui.StateView
import com.selroria.builder.databinding.FragmentAppBinding
import com.selroria.common.business.org.Project
import util.InsetsUtil
import com.selroria.builder.R as BuilderR

class AppFragment : Hilt_AppFragment<FragmentAppBinding>() {

    val viewModel: AppViewModel by viewModels()

    /**
     * Created without locking, so it must only be accessed from the main thread. Picking a project
     * sends ChangeProject and moves the menu check back to position 0.
     */
    val projectPopup: Lazy<DropDownPopup> = lazy(LazyThreadSafetyMode.NONE) {
        DropDownPopup(requireContext()) { project: Project ->
            viewModel.dispatchIntent(ChangeProject(project))
            menuAdapter.value.checkedPosition = 0
        }
    }
    /**
     * Receives the fragment itself, and is built only when initView or a popup selection first
     * reads it.
     */
    val menuAdapter: Lazy<ModuleMenuAdapter> = lazy(LazyThreadSafetyMode.NONE) { ModuleMenuAdapter(this) }
    val moduleAdapter: Lazy<ModuleSectionAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        ModuleSectionAdapter().apply {
            // The module list uses its own StateView, separate from the binding.stateView that
            // getStateView returns.
            isStateViewEnable = true
            stateView = StateView(requireContext(), null)
        }
    }

    /**
     * 还原当前选择的项目
     */
    override fun onResume() {
        super.onResume()
        val popup = projectPopup.value
        val projectId = AppConfig.tenantId
        // indexOfFirst yields -1 when no loaded project has the stored tenant id. updateChecked is
        // skipped only when the index already equals the popup's checked position, so -1 is passed
        // through whenever the popup currently has some other position checked.
        val index = popup.adapter.items.indexOfFirst { it.id == projectId }
        if (index != popup.checkedPosition) {
            popup.updateChecked(index)
        }
    }

    override fun getStateView(): StateView = binding.stateView

    override fun initView() {
        binding.apply {

            projectContainer.apply {
                setOnApplyWindowInsetsListener(InsetsPaddingListener(0))
                this.setOnClickListener {
                    projectPopup.value.showAsDropDown(it)
                }
            }

            // 展开和隐藏
            projectPopup.value.visibilityListener = { visible ->
                binding.changeProjectTv.setCompoundDrawablesWithIntrinsicBounds(
                    BuilderR.drawable.ic_project, 0,
                    if (visible) BuilderR.drawable.ic_plane_arrow_up_n100 else BuilderR.drawable.ic_plane_arrow_down_n70,
                    0
                )
            }

            menuRv.adapter = menuAdapter.value

            moduleRv.apply {
                adapter = moduleAdapter.value
                addItemDecoration(
                    ItemSpacingDecoration(requireContext(), InsetsUtil.dp(8), requireContext().getColor(R.color.n30), 24)
                )
            }
        }

        // The first init is sent with false, then the list observers are registered.
        observeViewModel(viewModel) {
            dispatchIntent(AppInitRequest(false))
            // On success the container becomes visible and the popup gets the new list. The title
            // only changes on CheckedProjectSuccess, so tapping a project does not rename it until
            // the view model reports the checked project.
            projectsState.observeFlow(this@AppFragment) { state ->
                when (state) {
                    is GetProjectsSuccess -> {
                        binding.projectContainer.visibility = View.VISIBLE
                        val popup = projectPopup.value
                        popup.adapter.submitList(state.projects)
                        // Applied after submitList so the position refers to the newly submitted
                        // projects.
                        popup.updateChecked(state.defaultCheckedPosition)
                    }
                    is CheckedProjectSuccess -> {
                        binding.changeProjectTv.text = state.project.name
                    }
                    else -> Unit
                }
            }
            menusState.observeFlow(this@AppFragment) { menus ->
                if (menus is Success) {
                    menuAdapter.value.submitList(menus.menus.toList())
                }
            }
            sectionsState.observeFlow(this@AppFragment) { state ->
                if (state is SectionModulesSuccess) {
                    // The cast is unchecked, so element types are not verified at this point.
                    @Suppress("UNCHECKED_CAST")
                    moduleAdapter.value.submitList(state.sectionModules as List<SectionModule>)
                }
            }
        }
    }

    /**
     * Only becoming visible reloads, passing true, unlike the false sent from initView. Hiding
     * triggers nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            viewModel.dispatchIntent(AppInitRequest(true))
        }
    }
}
