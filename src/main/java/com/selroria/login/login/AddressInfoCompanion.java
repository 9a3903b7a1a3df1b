/*
 * serializer() returns AccountSerializer.INSTANCE as the KSerializer, building nothing itself.
 */
package com.selroria.login.login;

import kotlinx.serialization.KSerializer;

public final class AddressInfoCompanion {
   public final KSerializer serializer() {
      return AccountSerializer.INSTANCE;
   }
}
