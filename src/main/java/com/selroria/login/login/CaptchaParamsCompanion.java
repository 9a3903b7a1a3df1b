/*
 * serializer() returns LoginResultSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class CaptchaParamsCompanion {
   public final KSerializer serializer() {
      return LoginResultSerializer.INSTANCE;
   }
}
