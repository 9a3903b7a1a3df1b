package com.selroria.login.update

import com.selroria.basic.network.ServerResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** Asks the server for a newer version of the app than the one installed. */
interface CheckUpdateApi {
    @Headers("exclude: access-token;resId")
    @POST("builder-base/app/version/check")
    suspend fun checkUpdate(@Body param: CheckUpdateParam): ServerResponse<AppUpdateInfo>
}
