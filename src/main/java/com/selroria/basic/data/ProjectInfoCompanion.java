/*
 * serializer() returns the one shared OrgInfoSerializer.INSTANCE on every call.
 */
package com.selroria.basic.data;

public final class ProjectInfoCompanion {
  public final e9.a_2 serializer() {
    return OrgInfoSerializer.INSTANCE;
  }
}
