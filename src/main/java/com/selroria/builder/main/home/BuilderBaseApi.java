package com.selroria.builder.main.home;

import com.selroria.basic.network.Page;
import com.selroria.basic.network.ServerResponse;
import com.selroria.basic.network.Unknown;

import java.util.List;

/**
 * Every call takes its continuation last and returns Object; all but getAppModules carry the
 * "exclude: resId" annotation.
 */
public interface BuilderBaseApi {
    @ga.o_2("builder-base/announce/page")
    @ga.k_2({"exclude: resId"})
    Object pageAnnounce(@ga.a_2 PageAnnounceParam param, d8.d_2<? super ServerResponse<Page<Announce>>> continuation);

    @ga.o_2("builder-base/knowledge/page")
    @ga.k_2({"exclude: resId"})
    Object pageKnowledge(@ga.a_2 PageKnowledgeParam param, d8.d_2<? super ServerResponse<Page<Knowledge>>> continuation);

    @ga.f_2("builder-base/mobile/app/auth/module")
    Object getAppModules(d8.d_2<? super ServerResponse<List<com.selroria.builder.main.app.Module>>> continuation);

    @ga.f_2("builder-base/mobile/app/userCustomize")
    @ga.k_2({"exclude: resId"})
    Object getCommonModules(d8.d_2<? super ServerResponse<List<com.selroria.builder.main.app.Module>>> continuation);

    @ga.f_2("builder-base/workbench/todo")
    @ga.k_2({"exclude: resId"})
    Object getTodoTasks(@ga.t("pageNum") int pageNum, @ga.t("pageSize") int pageSize, @ga.t("includeTotal") boolean includeTotal, @ga.t("todoStatus") String todoStatus, @ga.t("channel") String channel, d8.d_2<? super ServerResponse<Page<TodoTask>>> continuation);

    @ga.f_2("builder-base/knowledge/catalog")
    @ga.k_2({"exclude: resId"})
    Object getKnowledgeCatalogs(d8.d_2<? super ServerResponse<List<KnowledgeCatalog>>> continuation);

    @ga.f_2("builder-base/workbench/message")
    @ga.k_2({"exclude: resId"})
    Object getUnreadMessages(@ga.t("pageNum") int pageNum, @ga.t("pageSize") int pageSize, @ga.t("includeTotal") boolean includeTotal, @ga.t("readStatus") String readStatus, @ga.t("channel") String channel, d8.d_2<? super ServerResponse<Page<Message>>> continuation);

    /**
     * The {id} path segment is tied to the id argument by the matching "id" name; both spellings
     * must change together.
     */
    @ga.p_2("builder-base/workbench/message/{id}")
    @ga.k_2({"exclude: resId"})
    Object putMessageRead(@ga.s_2("id") String id, d8.d_2<? super ServerResponse<Unknown>> continuation);
}
