/*
 * Keeps the state of DataStoreUtils.getFirstValue between resumptions; it holds no outer instance,
 * because getFirstValue is reached through the class and called with two nulls and this
 * continuation.
 */
package com.selroria.basic.datastore;

/**
 * suspend 方法协程续体 Continuation 子类定义
 */
public final class DataStoreWriteContinuation extends e8.c_2 {
  Object L$0;
  Object L$1;
  Object L$2;
  int label;
  Object result;

  public DataStoreWriteContinuation(d8.d_2 completion) {
    super(completion);
  }

  @Override
  public final Object t(Object result) {
    this.result = result;
    this.label = label | Integer.MIN_VALUE;
    return DataStoreUtils.getFirstValue(null, null, this);
  }
}
