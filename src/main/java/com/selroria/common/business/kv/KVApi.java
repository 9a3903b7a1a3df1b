/*
 * Posts the given config keys as the request body to builder-base/system/config/kv/values and
 * resumes with a ServerResponse of KV entries.
 */
package com.selroria.common.business.kv;

import com.selroria.basic.data.KV;
import com.selroria.basic.network.ServerResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface KVApi {

    @POST("builder-base/system/config/kv/values")
    Object getValues(@Body List<String> keys, Continuation<? super ServerResponse<List<KV>>> continuation);
}
