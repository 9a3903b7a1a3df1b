/*
 * serializer() returns the one shared RefreshTokenParamSerializer.INSTANCE on every call.
 */
package com.selroria.basic.network;

public final class ErrorCompanion {
  public final e9.a_2 serializer() {
    return RefreshTokenParamSerializer.INSTANCE;
  }
}
