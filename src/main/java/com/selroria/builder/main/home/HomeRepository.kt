package com.selroria.builder.main.home

import com.selroria.basic.network.Page

class HomeRepository(
    val builderBaseApi: BuilderBaseApi,
) {
    /**
     * A null data field becomes an empty list, so callers cannot tell an empty result from a
     * missing one.
     */
    suspend fun getKnowledgeCatalogs(): List<KnowledgeCatalog> = builderBaseApi.getKnowledgeCatalogs().data ?: emptyList()

    suspend fun loadTodoPage(): Page<UiTodoTask> = builderBaseApi.getTodoTasks(
        1,
        5,
        true,
        "todo",
        "app",
    ).data.let { it ->
        Page(
            total = it?.total,
            items = it?.items?.map {
                // Copies six fields one to one from each returned item.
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
     * Same first page of five, for unread messages.
     */
    suspend fun loadUnreadMessagePage(): Page<UiMessage> = builderBaseApi.getUnreadMessages(
        1,
        5,
        true,
        "unread",
        "app",
    ).data.let { it ->
        Page(
            total = it?.total,
            items = it?.items?.map {
                UiMessage(
                    id = it.id,
                    title = it.title,
                    noticeTime = it.noticeTime,
                    moduleName = it.moduleName,
                    moduleIcon = it.moduleIcon,
                )
            } ?: emptyList(),
        )
    }

    /**
     * Keeps only the page's items and drops its total. Null data and null items both become an
     * empty list; getKnowledgeList below follows the same rule.
     */
    suspend fun getAnnounceList(param: PageAnnounceParam): List<Announce> =
        builderBaseApi.pageAnnounce(param).data?.items ?: emptyList()


    suspend fun getKnowledgeList(param: PageKnowledgeParam): List<Knowledge> =
        builderBaseApi.pageKnowledge(param).data?.items ?: emptyList()
}
