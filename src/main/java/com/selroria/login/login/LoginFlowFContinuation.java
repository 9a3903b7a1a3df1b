/*
 * Saves the state of LoginRepository.loadLoginVersion across suspension, only label and result,
 * and on resume calls loadLoginVersion with itself.
 */
package com.selroria.login.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginFlowFContinuation extends ContinuationImpl {
   int label;
   Object result;
   final LoginRepository this$0;

   public LoginFlowFContinuation(LoginRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.label |= 0x80000000;
      // The top bit keeps the state index, so label 1 reads 0x80000001.
      return this.this$0.loadLoginVersion(this);
   }
}
