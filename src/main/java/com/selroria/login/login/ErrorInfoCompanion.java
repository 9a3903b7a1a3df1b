/*
 * serializer() returns ConfirmMergeParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class ErrorInfoCompanion {
   public final KSerializer serializer() {
      return ConfirmMergeParamSerializer.INSTANCE;
   }
}
