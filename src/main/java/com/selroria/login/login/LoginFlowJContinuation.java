/*
 * Saves the state of LoginRepository.loginQuietly across suspension, one object in L$0 plus label,
 * and on resume calls loginQuietly with itself.
 */
package com.selroria.login.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginFlowJContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final LoginRepository this$0;

   public LoginFlowJContinuation(LoginRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.label |= 0x80000000;
      // The argument is passed as null; label 1 now reads 0x80000001.
      return this.this$0.loginQuietly(null, this);
   }
}
