/*
 * serializer() returns LoginParamSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class CredentialCompanion {
   public final KSerializer serializer() {
      return LoginParamSerializer.INSTANCE;
   }
}
