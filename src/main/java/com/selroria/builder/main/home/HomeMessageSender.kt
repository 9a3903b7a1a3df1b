/*
 * Routes an error callback's message into one home view model state chosen by caseIndex. The code
 * argument is ignored, case 1 drops the message and sets NoCommonModules, and indices above 4 go
 * to the knowledge catalog state.
 */
package com.selroria.builder.main.home

class HomeMessageSender(
  val viewModel: HomeViewModel,
  val caseIndex: Int,
) : (String, Int?) -> Unit {
  override fun invoke(msg: String, code: Int?) {
    when (caseIndex) {
      0 -> {
        this.viewModel.messageState.value = MessageError(msg)
      }
      1 -> {
        this.viewModel.commonModuleState.value = NoCommonModules
      }
      2 -> {
        this.viewModel.todoState.value = ErrorState(msg)
      }
      3 -> {
        this.viewModel.knowledgeListState.value = KnowledgeListError(msg)
      }
      4 -> {
        this.viewModel.announceListState.value = AnnounceListError(msg)
      }
      else -> {
        this.viewModel.knowledgeCatalogState.value = KnowledgeCatalogError(msg)
      }
    }
  }
}
