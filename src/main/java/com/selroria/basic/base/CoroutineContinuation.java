/*
 * Holds the suspended state of BaseViewModel.execute in its L$ slots and label; t stores the
 * resumed value, flags label and calls execute again with itself.
 */
package com.selroria.basic.base;

/**
 * suspend 方法协程续体 Continuation 子类定义
 */
public final class CoroutineContinuation extends e8.c_2 {
  Object L$0;
  Object L$1;
  Object L$2;
  Object L$3;
  int label;
  Object result;
  final BaseViewModel this$0;

  public CoroutineContinuation(BaseViewModel viewModel, e8.c_2 completion) {
    super(completion);
    this$0 = viewModel;
  }

  @Override
  public final Object t(Object result) {
    this.result = result;
    // Only the sign bit is added, and the low bits stay as they were: label 1 becomes
    // Integer.MIN_VALUE | 1.
    this.label = label | Integer.MIN_VALUE;
    return BaseViewModel.execute(this$0, null, null, null, this);
  }
}
