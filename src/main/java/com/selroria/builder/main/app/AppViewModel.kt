/*
 * Drives the app screen from intents. An init request loads projects, choosing a project loads its
 * modules grouped by bigCatalog into menus, and choosing a menu splits that menu's modules by
 * smallCatalog into sections. modulesByCatalog is shared state written on project change and read
 * by selectMenu, so selectMenu yields no sections before modules load. Page status goes to
 * stateFlow, and load errors go through ToastHandler.
 */
package com.selroria.builder.main.app

import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.base.PageState
import com.selroria.basic.data.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow

class AppViewModel(val repository: AppRepository) :
    BaseViewModel<AppAction>() {

    /**
     * Set true only by a ToastHandler of kind 1, and cleared at the start of each real init load.
     */
    var loadFailed = false
    var modulesByCatalog: Map<String, List<Module>> = emptyMap()
    val projectsState = MutableStateFlow<Any?>(null)
    val menusState = MutableStateFlow<Any?>(null)
    val sectionsState = MutableStateFlow<Any?>(null)

    override fun handleIntent(uiIntent: AppAction) {
        when (uiIntent) {
            is AppInitRequest -> {
                launchWithLoading(
                    errorCallback = ToastHandler(this, 1)
                ) {
                    // A retry request only reloads after a failed load
                    if (uiIntent.retryOnError && !loadFailed) {
                        return@launchWithLoading
                    }
                    loadFailed = false
                    stateFlow.value = PageState.Loading

                    repository.fetchProjects().apply {
                        if (isEmpty()) {
                            stateFlow.value = PageState.ErrorState("您没有项目权限，请联系系统管理员")
                        } else {
                            // indexOfFirst gives -1 when no project matches the stored tenant id,
                            // and max turns that into 0, so the first project is checked.
                            val indexToCheck = indexOfFirst { it.id == AppConfig.tenantId }
                            projectsState.value = GetProjectsSuccess(
                                projects = this,
                                defaultCheckedPosition = Math.max(0, indexToCheck)
                            )
                        }

                    }
                }
            }
            is ChangeProject -> {
                // Published before the load starts, so the selection shows even if fetching
                // modules fails.
                projectsState.value = CheckedProjectSuccess(uiIntent.project)
                launchWithLoading(
                    errorCallback = ToastHandler(this, 0)
                ) {
                    stateFlow.value = PageState.Loading
                    // Modules with a null bigCatalog group under the empty-string key, and groupBy
                    // keeps first-seen order, so menu order follows the response.
                    modulesByCatalog = repository.fetchAppModules(uiIntent.project)
                        .groupBy { it.bigCatalog.orEmpty() }
                    if (modulesByCatalog.isEmpty()) {
                        stateFlow.value = PageState.ErrorState("暂无数据")
                    } else {
                        menusState.value = Success(modulesByCatalog.keys.toList())
                        stateFlow.value = PageState.DataLoaded
                        // Fills sections for the first menu without waiting for a ChangeMenu
                        // intent.
                        modulesByCatalog.keys.firstOrNull()?.let(::selectMenu)
                    }
                }
            }
            is ChangeMenu -> selectMenu(uiIntent.menu)
        }
    }

    fun selectMenu(menu: String) {
        sectionsState.value = SectionModulesSuccess(
            ArrayList(((modulesByCatalog[menu] ?: emptyList()).groupBy { it.smallCatalog.orEmpty() })
                .filterValues { it.isNotEmpty() }
                .map { SectionModule(it.key, it.value) })
        )
    }
}
