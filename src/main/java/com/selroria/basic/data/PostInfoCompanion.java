/*
 * serializer() returns the one shared UserSerializer.INSTANCE on every call.
 */
package com.selroria.basic.data;

public final class PostInfoCompanion {
  public final e9.a_2 serializer() {
    return UserSerializer.INSTANCE;
  }
}
