package com.selroria.builder.main.home

class HomeDataLoader(private val viewModel: HomeViewModel) {
    fun load() {
        //模块数据
        viewModel.launchWithLoading(errorCallback = HomeMessageSender(viewModel, 1), block = BuildModulePagesCoroutine(viewModel))
        viewModel.launchWithLoading(errorCallback = HomeMessageSender(viewModel, 2)) {
            loadTodos()
        }
        //未读信息
        viewModel.launchWithLoading(errorCallback = HomeMessageSender(viewModel, 0)) {
            loadMessages()
        }
        //公告
        viewModel.launchWithLoading(errorCallback = HomeMessageSender(viewModel, 4)) {
            viewModel.announceListState.value = AnnounceListLoading
            // Built with PageAnnounceParam's default values only, so those defaults decide which
            // announcements are requested.
            val param = PageAnnounceParam()
            val listResult = viewModel.repository.getAnnounceList(param)
            viewModel.announceListState.value = AnnounceListSuccess(listResult)
        }
        viewModel.launchWithLoading(errorCallback = HomeMessageSender(viewModel, 5), block = LoadCatalogsCoroutine(viewModel))
    }

    //待办
    suspend fun loadTodos() {
        // The loading state is set before the request. If the repository call throws, the
        // error callback replaces it.
        viewModel.todoState.value = TodoLoading
        val result = viewModel.repository.loadTodoPage()
        viewModel.todoState.value = TodoPageSuccess(result)
    }

    suspend fun loadMessages() {
        viewModel.messageState.value = MessageLoading
        val result = viewModel.repository.loadUnreadMessagePage()
        viewModel.messageState.value = MessagePageSuccess(result)
    }
}
