/*
 * serializer() returns CredentialInfoSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class AgreementInfoCompanion {
   public final KSerializer serializer() {
      return CredentialInfoSerializer.INSTANCE;
   }
}
