/*
 * Saves the state of KvRepository.saveValue across suspension, one int in I$0 and objects in L$0
 * to L$2, and on resume calls saveValue with itself.
 */
package com.selroria.common.business.kv;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KVValuesContinuation extends ContinuationImpl {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final KvRepository this$0;

   public KVValuesContinuation(KvRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // result holds the resumed value or a wrapped failure.
      this.result = result;
      // marks the state machine as resumed
      this.label |= 0x80000000;
      return this.this$0.saveValue(this);
   }
}
