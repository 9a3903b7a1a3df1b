/*
 * Routes untyped values to one of several AppFragment callbacks chosen by caseIndex, casting each
 * value to what that case expects. Case 2 takes the AppViewModel, sends AppInitAction(false), and
 * registers new instances as observers: case 3 for projects, 4 for menus and 0 for section
 * modules. Case 1 handles a picked project, and any index outside 0 to 3 falls to the menu branch.
 */
package com.selroria.builder.main.app

import android.view.View
import com.selroria.common.business.org.Project
import extension.observe

/**
 * Callbacks of [AppFragment], selected by [caseIndex].
 */
class AppFragmentCallback(
    private val fragment: AppFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(e: Any?) {
        // Cases 0, 3 and the menu branch accept null and do nothing. The casts in cases 1 and 2
        // fail on null or on a value of the wrong type.
        when (caseIndex) {
            0 -> {
                val state = e as ModulesLoaded?
                if (state != null) {
                    fragment.moduleAdapter.value.replace(state.modules)
                }
            }
            1 -> {
                val project = e as Project
                fragment.viewModel.send(AppIntent.ChangeProject(project))
                fragment.menuAdapter.value.checkedPosition = 0
            }
            2 -> {
                val e1 = e as AppViewModel
                e1.send(AppIntent.AppInitAction(false))
                e1.projectList.observe(fragment, AppFragmentCallback(fragment, 3))

                e1.menuList.observe(fragment, AppFragmentCallback(fragment, 4))

                e1.sectionModules.observe(fragment, AppFragmentCallback(fragment, 0))
            }
            3 -> {
                when (val e1 = e as AppStateMarker?) {
                    is CheckedProjectSuccess -> {
                        fragment.binding.topContainer.visibility = View.VISIBLE
                        val popup = fragment.projectPopup.value
                        popup.adapter.replace(e1.projects)
                        // Applied after replace so the position indexes the new project list.
                        popup.updateChecked(e1.positionOfProjectIsToSelected)
                    }
                    is ProjectChanged -> {
                        fragment.binding.tvProjectName.text = e1.project.name
                    }
                    null -> Unit
                }
            }
            else -> {
                val menus = e as MenusLoaded?
                if (menus != null) {
                    fragment.menuAdapter.value.replace(menus.menus.toList())
                }
            }
        }
    }
}
