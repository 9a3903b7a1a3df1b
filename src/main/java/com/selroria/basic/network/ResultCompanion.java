/*
 * serializer() returns the one shared CodeMsgSerializer.INSTANCE on every call.
 */
package com.selroria.basic.network;

public final class ResultCompanion {
  public final e9.a_2 serializer() {
    return CodeMsgSerializer.INSTANCE;
  }
}
