/*
 * Keeps the state of TokenManager.loadTokens between resumptions in L$0 and label; t records the
 * resumed value, sets label's sign bit and calls loadTokens again with null and itself.
 */
package com.selroria.basic.network;

/**
 * suspend 方法协程续体 Continuation 子类定义
 */
public final class ApiCallContinuation extends e8.c_2 {
  Object L$0;
  int label;
  Object result;
  final TokenManager this$0;

  public ApiCallContinuation(TokenManager tokenManager, e8.c_2 completion) {
    super(completion);
    this$0 = tokenManager;
  }

  @Override
  public final Object t(Object result) {
    this.result = result;
    this.label = label | Integer.MIN_VALUE;
    return this$0.loadTokens(null, this);
  }
}
