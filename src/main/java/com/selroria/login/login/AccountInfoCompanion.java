/*
 * serializer() returns ImgCaptchaSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class AccountInfoCompanion {
   public final KSerializer serializer() {
      return ImgCaptchaSerializer.INSTANCE;
   }
}
