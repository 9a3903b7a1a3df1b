/*
 * serializer() returns the one shared KvSerializer.INSTANCE on every call.
 */
package com.selroria.basic.data;

public final class AuthInfoCompanion {
  public final e9.a_2 serializer() {
    return KvSerializer.INSTANCE;
  }
}
