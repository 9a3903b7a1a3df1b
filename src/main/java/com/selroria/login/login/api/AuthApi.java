/*
 * Declares the Retrofit endpoints of the login flow, from the config and captcha calls before
 * login, through login itself, to the account, bind and credential calls. Each method takes a
 * Kotlin Continuation as its last parameter and returns Object, which is the Java form of a
 * suspend function, so a coroutine awaits it and gets the payload wrapped in ServerResponse.
 * Endpoints used before a session exists leave out both access-token and resId. The account and
 * credential endpoints leave out only resId, so they carry the token.
 */
package com.selroria.login.login.api;

import com.selroria.basic.network.ServerResponse;
import com.selroria.basic.network.Unknown;
import com.selroria.login.login.Account;
import com.selroria.login.login.BindAccountParam;
import com.selroria.login.login.BindResult;
import com.selroria.login.login.CodeCredentialResult;
import com.selroria.login.login.ConfirmMergeParam;
import com.selroria.login.login.CredentialInfo;
import com.selroria.login.login.CredentialParam;
import com.selroria.login.login.ImgCaptcha;
import com.selroria.login.login.LoginParam;
import com.selroria.login.login.LoginResult;
import com.selroria.login.login.LogoConfig;
import com.selroria.login.login.PostLoginParam;
import com.selroria.login.login.SwitchAccountParam;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * 认证接口定义
 * 请求头 exclude 列出本次请求不附加的公共请求头
 */
public interface AuthApi {

    // ==================== 登录相关 ====================

    @Headers("exclude: access-token;resId")
    @GET("auth/v2/login-version")
    Object getLoginVersion(Continuation<? super ServerResponse<String>> continuation);

    /**
     * The config key is fixed in the path, and the body comes back as a raw String that the caller
     * must parse.
     */
    @Headers("exclude: access-token;resId")
    @GET("ent-admin-basic-data/tenant/config/BASE_TENANT_CONFIG")
    Object getTenantConfig(Continuation<? super ServerResponse<String>> continuation);

    /**
     * tenantId goes in the query string; Retrofit leaves a null tenantId out of the URL instead of
     * sending an empty value.
     */
    @Headers("exclude: access-token;resId")
    @GET("builder-base/public-access/logo/app/configInfo")
    Object getLogoConfig(@Query("tenantId") String tenantId,
                         Continuation<? super ServerResponse<LogoConfig>> continuation);

    @Headers("exclude: access-token;resId")
    @GET("auth/captcha/img")
    Object getImgCaptcha(Continuation<? super ServerResponse<ImgCaptcha>> continuation);

    /**
     * Posts CredentialParam as the body and yields a CodeCredentialResult; no token is sent, so
     * this can run before login.
     */
    @Headers("exclude: access-token;resId")
    @POST("auth/v2/credential")
    Object credential(
            @Body CredentialParam request,
            Continuation<? super ServerResponse<CodeCredentialResult>> continuation
    );

    @Headers("exclude: access-token;resId")
    @POST("auth/v2/login")
    Object login(@Body LoginParam request, Continuation<? super ServerResponse<LoginResult>> continuation);

    /**
     * login and postLogin both yield LoginResult, so code that reads the result can handle either
     * response the same way.
     */
    @Headers("exclude: access-token;resId")
    @POST("auth/v2/post-login")
    Object postLogin(
            @Body PostLoginParam request,
            Continuation<? super ServerResponse<LoginResult>> continuation
    );

    /**
     * This is the first endpoint in the list that keeps access-token, so switching accounts needs
     * a token from an earlier login.
     */
    @Headers("exclude: resId")
    @POST("auth/v2/account/switch")
    Object switchAccount(@Body SwitchAccountParam request,
                                 Continuation<? super ServerResponse<LoginResult>> continuation);

    @Headers("exclude: resId")
    @POST("auth/v2/logout")
    Object logout(Continuation<? super ServerResponse<Unknown>> continuation);

    @Headers("exclude: resId")
    @GET("auth/v2/account")
    Object getAccounts(Continuation<? super ServerResponse<List<Account>>> continuation);

    /**
     * bindAccount and confirmMerge share BindResult as their result type.
     */
    @Headers("exclude: resId")
    @POST("auth/v2/account/bind")
    Object bindAccount(@Body BindAccountParam request, Continuation<? super ServerResponse<BindResult>> continuation);

    @Headers("exclude: resId")
    @POST("auth/v2/account/confirm-merge")
    Object confirmMerge(@Body ConfirmMergeParam request, Continuation<? super ServerResponse<BindResult>> continuation);

    // ==================== 风控相关 ====================

    @Headers("exclude: access-token;resId")
    @GET("auth/risk/needCaptchaCheck")
    Object needCaptcha(Continuation<? super ServerResponse<Boolean>> continuation);

    // ==================== 凭证相关 ====================

    @Headers("exclude: resId")
    @GET("auth/v2/account/credential")
    Object getCredentials(Continuation<? super ServerResponse<List<CredentialInfo>>> continuation);
}
