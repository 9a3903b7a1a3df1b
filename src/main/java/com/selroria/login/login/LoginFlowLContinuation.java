/*
 * Saves the state of LoginRepository.postLoginWithAccount across suspension, two objects in L$0
 * and L$1 plus label, and on resume calls it with itself.
 */
package com.selroria.login.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginFlowLContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final LoginRepository this$0;

   public LoginFlowLContinuation(LoginRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.label |= 0x80000000;
      // Both arguments are passed as null; label 1 now reads 0x80000001.
      return this.this$0.postLoginWithAccount(null, null, this);
   }
}
