/*
 * serializer() returns CredentialParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class CaptchaInfoCompanion {
   public final KSerializer serializer() {
      return CredentialParamSerializer.INSTANCE;
   }
}
