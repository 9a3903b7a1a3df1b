/*
 * Keeps the state of AppConfig.restoreConfig between resumptions in L$0, L$1 and label; t records
 * the resumed value and calls restoreConfig again with null and itself.
 */
package com.selroria.basic.data;

/**
 * suspend 方法协程续体 Continuation 子类定义
 */
public final class RestoreConfigContinuation extends e8.c_2 {
  Object L$0;
  Object L$1;
  int label;
  Object result;
  final AppConfig this$0;

  public RestoreConfigContinuation(AppConfig appConfig, e8.c_2 completion) {
    super(completion);
    this$0 = appConfig;
  }

  @Override
  public final Object t(Object result) {
    this.result = result;
    // The sign bit is set on top of the current step, so label 2 becomes Integer.MIN_VALUE | 2.
    this.label = label | Integer.MIN_VALUE;
    return this$0.restoreConfig(null, this);
  }
}
