/*
 * Keeps the state of the collector's b between resumptions, including the int slot I$0 next to the
 * object slots; t records the resumed value, sets label's sign bit and passes null and itself back
 * to b.
 */
package com.selroria.basic.datastore;

/**
 * suspend 方法协程续体 Continuation 子类定义
 */
public final class DataStoreReadContinuation extends e8.c_2 {
  int I$0;
  Object L$0;
  Object L$1;
  Object L$2;
  Object L$3;
  int label;
  Object result;
  final PreferenceValueCollector this$0;

  public DataStoreReadContinuation(PreferenceValueCollector collector, d8.d_2 completion) {
    super(completion);
    this$0 = collector;
  }

  @Override
  public final Object t(Object result) {
    this.result = result;
    this.label = label | Integer.MIN_VALUE;
    return this$0.b(null, this);
  }
}
