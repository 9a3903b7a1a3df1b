/*
 * Declares a suspending Retrofit GET to ent-admin-org/biz/project whose ServerResponse carries a
 * Project list; the request adds an exclude: resId header.
 */
package com.selroria.common.api;

import com.selroria.basic.network.ServerResponse;
import com.selroria.common.business.org.Project;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import java.util.List;

public interface EntAdminOrgApi {
    @Headers("exclude: resId")
    @GET("ent-admin-org/biz/project")
    Object getProjects(Continuation<? super ServerResponse<List<Project>>> callback);
}
