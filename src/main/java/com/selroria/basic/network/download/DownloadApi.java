package com.selroria.basic.network.download;

import ga.k_2;
import ga.w_2;
import ga.y_2;

import l9.g0_2;

import retrofit2.s0;

public interface DownloadApi {
  /**
   * Suspends until the response for fileURL arrives, wrapped as s0 of g0_2.
   */
  @ga.f_2
  @k_2("stable: true")
  @w_2
  Object download(@y_2 String fileURL, d8.d_2<? super s0<g0_2>> continuation);
}
