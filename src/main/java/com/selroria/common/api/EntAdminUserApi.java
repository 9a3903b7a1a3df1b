/*
 * Declares three suspending Retrofit calls under ent-admin-user/biz: GETs for the current User and
 * the UserTenant list, and a POST that switches tenant with a SwitchTenantParam body.
 */
package com.selroria.common.api;

import com.selroria.basic.data.SwitchTenantParam;
import com.selroria.basic.data.User;
import com.selroria.basic.data.UserTenant;
import com.selroria.basic.network.ServerResponse;
import com.selroria.basic.network.Unknown;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.util.List;

public interface EntAdminUserApi {

    @GET("ent-admin-user/biz/user")
    @Headers("exclude: resId")
    Object getUserInfo(Continuation<? super ServerResponse<User>> continuation);


    @GET("ent-admin-user/biz/users")
    @Headers("exclude: resId")
    Object getUserTenants(Continuation<? super ServerResponse<List<UserTenant>>> continuation);


    @POST("ent-admin-user/biz/user/switch")
    @Headers("exclude: resId")
    Object switchTenant(@Body SwitchTenantParam body, Continuation<? super ServerResponse<Unknown>> continuation);

}
