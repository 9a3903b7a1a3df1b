/*
 * serializer() returns BindResultSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class UrlInfoCompanion {
   public final KSerializer serializer() {
      return BindResultSerializer.INSTANCE;
   }
}
