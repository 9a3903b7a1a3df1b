/*
 * serializer() returns LogoInfoSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class DeviceInfoCompanion {
   public final KSerializer serializer() {
      return LogoInfoSerializer.INSTANCE;
   }
}
