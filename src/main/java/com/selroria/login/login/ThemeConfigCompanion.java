/*
 * serializer() returns BindExtraInfoSerializer.INSTANCE as the KSerializer, building nothing
 * itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class ThemeConfigCompanion {
   public final KSerializer serializer() {
      return BindExtraInfoSerializer.INSTANCE;
   }
}
