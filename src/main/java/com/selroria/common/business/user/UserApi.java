/*
 * Declares a coroutine-style call that fetches a User wrapped in a ServerResponse from one
 * endpoint, with the resId field excluded.
 */
package com.selroria.common.business.user;

import com.selroria.basic.data.User;
import com.selroria.basic.network.ServerResponse;

import http.ApiEndpoint;
import http.ResponseFieldFilter;

import kotlin.coroutines.Continuation;

public interface UserApi {

        @ApiEndpoint("ent-admin-user/biz/user")
        @ResponseFieldFilter("exclude: resId")
        Object getUserInfo(Continuation<? super ServerResponse<User>> continuation);

}
