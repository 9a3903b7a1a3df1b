package com.selroria.builder.main.home

import com.selroria.basic.network.Page

class HomeRepository(
    private val builderBaseApi: BuilderBaseApi,
) {
    /**
     * A null data payload becomes an empty list, so callers never receive null.
     */
    suspend fun getKnowledgeCatalogs(): List<*> = builderBaseApi.getKnowledgeCatalogs().data ?: emptyList<Nothing>()

    suspend fun loadTodoPage(): Page<UiTodoTask> = builderBaseApi.getTodoTasks(
        batchNum = 1,
        batchSize = 5,
        viewCalculate = true,
        viewDimension = "todo",
        viewSource = "app",
    ).data.let { it ->
        Page(
            total = it?.total,
            items = it?.items?.map {
                UiTodoTask(
                    id = it.id,
                    type = it.type,
                    title = it.title,
                    moduleName = it.moduleName,
                    moduleIcon = it.moduleIcon,
                    createTime = it.createTime
                )
            } ?: emptyList(),
        )
    }

    /**
     * Same first batch of five, for unread messages. The message's noticeTime is exposed as the UI
     * createTime.
     */
    suspend fun loadUnreadMessagePage(): Page<UiMessage> = builderBaseApi.getUnreadMessages(
        batchNum = 1,
        batchSize = 5,
        viewCalculate = true,
        viewDimension = "unread",
        viewSource = "app",
    ).data.let { it ->
        Page(
            total = it?.total,
            items = it?.items?.map {
                UiMessage(
                    id = it.id,
                    title = it.title,
                    createTime = it.noticeTime,
                    moduleName = it.moduleName,
                    moduleIcon = it.moduleIcon,
                )
            } ?: emptyList(),
        )
    }

    /**
     * A null payload and a null item list both yield an empty list.
     */
    suspend fun getAnnounceList(param: PageAnnounceParam): List<Announce> =
        builderBaseApi.pageAnnounce(param).data?.items ?: emptyList()


    suspend fun getKnowledgeList(param: PageKnowledgeParam): List<Knowledge> =
        builderBaseApi.pageKnowledge(param).data?.items ?: emptyList()
}
