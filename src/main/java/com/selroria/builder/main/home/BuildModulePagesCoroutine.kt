/*
 * Sets Loading, fetches common modules, then publishes NoCommonModules when none come back, or
 * eight-entry pages that end with an extra add entry.
 */
package com.selroria.builder.main.home

import com.selroria.builder.main.app.Module
import kotlinx.coroutines.CoroutineScope

class BuildModulePagesCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.commonModuleState.value = Loading

    // At most 15 modules are kept, so 15 modules plus the add entry fill two pages of 8, while 10
    // give pages of 8 and 3.
    val modules: List<Module> = viewModel.appRepository.fetchCommonModules().take(15)
    if (modules.isEmpty()) {
      viewModel.commonModuleState.value = NoCommonModules
    } else {
      val addModule = Module(name = "添加常用", type = "setting")
      // pages of eight entries, the last entry being the one for adding modules
      val pages = (modules.toMutableList() + addModule).chunked(8)
      viewModel.commonModuleState.value = HomeDataSuccess(ArrayList(pages))
    }
  }
}
