package com.selroria.builder.main.home

import com.selroria.basic.base.launchWithLoading

/**
 * Starts the home page loads, giving each launchWithLoading call its own HomeMessageSender number.
 */
class HomeDataLoader(private val viewModel: HomeViewModel) {
    fun load() {
        //模块数据
        viewModel.launchWithLoading(sender = HomeMessageSender(viewModel, 1), block = BuildModulePagesCoroutine(viewModel))
        viewModel.launchWithLoading(sender = HomeMessageSender(viewModel, 2)) {
            // The loading state is set before the request. If the repository call throws, the
            // success assignment after it never runs.
            viewModel.todoState.value = AnnouncePageLoading
            val result = viewModel.repository.loadTodoPage()
            viewModel.todoState.value = ResultSuccess(result)
        }
        //未读信息
        viewModel.launchWithLoading(sender = HomeMessageSender(viewModel, 0)) {
            viewModel.messageState.value = KnowledgePageLoading
            val result = viewModel.repository.loadUnreadMessagePage()
            viewModel.messageState.value = PageSuccess(result)
        }
        //公告
        viewModel.launchWithLoading(sender = HomeMessageSender(viewModel, 4)) {
            viewModel.knowledgeState.value = AnnounceListLoading
            val param = PageAnnounceParam()
            val listResult = viewModel.repository.getAnnounceList(param)
            viewModel.knowledgeState.value = ListSuccessResult(listResult)
        }
        // Each load is a separate launch, so all five are started even if an earlier one fails.
        viewModel.launchWithLoading(sender = HomeMessageSender(viewModel, 5), block = LoadCatalogsCoroutine(viewModel))
    }
}
