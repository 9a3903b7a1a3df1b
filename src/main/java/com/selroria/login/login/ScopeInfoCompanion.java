/*
 * serializer() returns BindAccountParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class ScopeInfoCompanion {
   public final KSerializer serializer() {
      return BindAccountParamSerializer.INSTANCE;
   }
}
