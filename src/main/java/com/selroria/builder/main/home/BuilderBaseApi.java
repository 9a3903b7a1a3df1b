/*
 * Retrofit declarations of the builder-base endpoints that the home and app screens call. Each
 * method takes a Kotlin Continuation and returns Object, the Java form of a suspend function, and
 * each reply comes wrapped in ServerResponse. The relative paths resolve against the Retrofit base
 * URL. Every method except getAppModules adds the header exclude: resId.
 */
package com.selroria.builder.main.home;

import com.selroria.basic.network.Page;
import com.selroria.basic.network.ServerResponse;
import com.selroria.basic.network.Unknown;

import java.util.List;

public interface BuilderBaseApi {
    /**
     * The param object becomes the request body through the configured converter; the reply holds
     * one Page of Announce items.
     */
    @retrofit2.http.POST("builder-base/announce/page")
    @retrofit2.http.Headers({"exclude: resId"})
    Object pageAnnounce(@retrofit2.http.Body PageAnnounceParam param, kotlin.coroutines.Continuation<? super ServerResponse<Page<Announce>>> continuation);

    @retrofit2.http.POST("builder-base/knowledge/page")
    @retrofit2.http.Headers({"exclude: resId"})
    Object pageKnowledge(@retrofit2.http.Body PageKnowledgeParam param, kotlin.coroutines.Continuation<? super ServerResponse<Page<Knowledge>>> continuation);

    /**
     * The only call here that is sent without the exclude: resId header.
     */
    @retrofit2.http.GET("builder-base/mobile/app/auth/module")
    Object getAppModules(kotlin.coroutines.Continuation<? super ServerResponse<List<com.selroria.builder.main.app.Module>>> continuation);

    @retrofit2.http.GET("builder-base/mobile/app/userCustomize")
    @retrofit2.http.Headers({"exclude: resId"})
    Object getCommonModules(kotlin.coroutines.Continuation<? super ServerResponse<List<com.selroria.builder.main.app.Module>>> continuation);

    /**
     * Each argument becomes a query parameter, so pageNum 1 and pageSize 10 give
     * pageNum=1&pageSize=10 plus the rest; Retrofit leaves out a String parameter that is null.
     */
    @retrofit2.http.GET("builder-base/workbench/todo")
    @retrofit2.http.Headers({"exclude: resId"})
    Object getTodoTasks(@retrofit2.http.Query("pageNum") int pageNum, @retrofit2.http.Query("pageSize") int pageSize, @retrofit2.http.Query("includeTotal") boolean includeTotal, @retrofit2.http.Query("todoStatus") String todoStatus, @retrofit2.http.Query("channel") String channel, kotlin.coroutines.Continuation<? super ServerResponse<Page<TodoTask>>> continuation);

    @retrofit2.http.GET("builder-base/knowledge/catalog")
    @retrofit2.http.Headers({"exclude: resId"})
    Object getKnowledgeCatalogs(kotlin.coroutines.Continuation<? super ServerResponse<List<KnowledgeCatalog>>> continuation);

    @retrofit2.http.GET("builder-base/workbench/message")
    @retrofit2.http.Headers({"exclude: resId"})
    Object getUnreadMessages(@retrofit2.http.Query("pageNum") int pageNum, @retrofit2.http.Query("pageSize") int pageSize, @retrofit2.http.Query("includeTotal") boolean includeTotal, @retrofit2.http.Query("readStatus") String readStatus, @retrofit2.http.Query("channel") String channel, kotlin.coroutines.Continuation<? super ServerResponse<Page<Message>>> continuation);

    /**
     * The id fills the {id} path segment and is URL-encoded by Retrofit; the reply body type is
     * Unknown.
     */
    @retrofit2.http.PUT("builder-base/workbench/message/{id}")
    @retrofit2.http.Headers({"exclude: resId"})
    Object putMessageRead(@retrofit2.http.Path("id") String id, kotlin.coroutines.Continuation<? super ServerResponse<Unknown>> continuation);
}
