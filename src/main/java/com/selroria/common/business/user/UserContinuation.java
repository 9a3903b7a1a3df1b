/*
 * Saves the state of CurrentUserLoader.loadCurrentUser across suspension, only label and result,
 * and on resume calls loadCurrentUser with itself.
 */
package com.selroria.common.business.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation extends ContinuationImpl {
   int label;
   Object result;
   final CurrentUserLoader this$0;

   public UserContinuation(CurrentUserLoader loader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.label |= 0x80000000;
      // The top bit keeps the state index, so label 1 reads 0x80000001.
      return this.this$0.loadCurrentUser(this);
   }
}
