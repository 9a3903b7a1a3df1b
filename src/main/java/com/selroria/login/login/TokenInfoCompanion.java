/*
 * serializer() returns CodeCredentialResultSerializer.INSTANCE as the KSerializer, building
 * nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class TokenInfoCompanion {
   public final KSerializer serializer() {
      return CodeCredentialResultSerializer.INSTANCE;
   }
}
