/*
 * serializer() returns CodePostLoginParamSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class ImageCaptchaCompanion {
   public final KSerializer serializer() {
      return CodePostLoginParamSerializer.INSTANCE;
   }
}
