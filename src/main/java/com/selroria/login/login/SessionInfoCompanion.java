/*
 * serializer() returns PostLoginParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class SessionInfoCompanion {
   public final KSerializer serializer() {
      return PostLoginParamSerializer.INSTANCE;
   }
}
