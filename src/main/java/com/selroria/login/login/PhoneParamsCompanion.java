/*
 * serializer() returns LogoConfigSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class PhoneParamsCompanion {
   public final KSerializer serializer() {
      return LogoConfigSerializer.INSTANCE;
   }
}
