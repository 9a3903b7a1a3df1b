package com.selroria.basic.network.download;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
  /**
   * Suspends until the response for fileURL arrives, wrapped as a Response of its body.
   */
  @GET
  @Headers("stable: true")
  @Streaming
  Object download(@Url String fileURL, Continuation<? super Response<ResponseBody>> continuation);
}
