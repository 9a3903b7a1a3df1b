/*
 * serializer() returns PwdBindAccountParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class SmsParamsCompanion {
   public final KSerializer serializer() {
      return PwdBindAccountParamSerializer.INSTANCE;
   }
}
