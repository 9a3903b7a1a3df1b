/*
 * serializer() returns the one shared SwitchTenantParamSerializer.INSTANCE on every call.
 */
package com.selroria.basic.data;

public final class OrgInfoCompanion {
  public final e9.a_2 serializer() {
    return SwitchTenantParamSerializer.INSTANCE;
  }
}
