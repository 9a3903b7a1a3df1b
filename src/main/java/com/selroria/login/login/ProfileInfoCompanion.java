/*
 * serializer() returns CodeCredentialParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class ProfileInfoCompanion {
   public final KSerializer serializer() {
      return CodeCredentialParamSerializer.INSTANCE;
   }
}
