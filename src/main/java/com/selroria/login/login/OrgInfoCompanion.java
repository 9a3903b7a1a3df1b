/*
 * serializer() returns TenantConfigSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class OrgInfoCompanion {
   public final KSerializer serializer() {
      return TenantConfigSerializer.INSTANCE;
   }
}
