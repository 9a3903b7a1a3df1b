/*
 * serializer() returns the one shared ApiInfoSerializer.INSTANCE on every call.
 */
package com.selroria.basic.network;

public final class ApiInfoCompanion {
  public final e9.a_2 serializer() {
    return ApiInfoSerializer.INSTANCE;
  }
}
