/*
 * serializer() returns TenantInfoSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class VersionInfoCompanion {
   public final KSerializer serializer() {
      return TenantInfoSerializer.INSTANCE;
   }
}
