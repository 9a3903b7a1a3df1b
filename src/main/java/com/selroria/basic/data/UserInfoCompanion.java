/*
 * serializer() returns the one shared PostSerializer.INSTANCE on every call.
 */
package com.selroria.basic.data;

public final class UserInfoCompanion {
  public final e9.a_2 serializer() {
    return PostSerializer.INSTANCE;
  }
}
