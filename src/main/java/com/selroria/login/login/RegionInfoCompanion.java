/*
 * serializer() returns SwitchAccountParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class RegionInfoCompanion {
   public final KSerializer serializer() {
      return SwitchAccountParamSerializer.INSTANCE;
   }
}
