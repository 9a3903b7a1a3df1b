/*
 * serializer() returns AccountCredentialParamSerializer.INSTANCE as the KSerializer, building
 * nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class TenantInfoCompanion {
   public final KSerializer serializer() {
      return AccountCredentialParamSerializer.INSTANCE;
   }
}
