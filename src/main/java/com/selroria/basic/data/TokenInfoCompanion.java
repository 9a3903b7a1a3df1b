/*
 * serializer() returns the one shared UserTenantSerializer.INSTANCE on every call.
 */
package com.selroria.basic.data;

public final class TokenInfoCompanion {
  public final e9.a_2 serializer() {
    return UserTenantSerializer.INSTANCE;
  }
}
