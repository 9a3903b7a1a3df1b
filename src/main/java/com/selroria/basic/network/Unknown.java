package com.selroria.basic.network;

import i9.n1_2;

@e9.e_2
@h.a_2
public final class Unknown {
  public static final ApiInfoCompanion Companion = new ApiInfoCompanion();

  public Unknown() {}

  /**
   * Writes nothing because the class has no fields; the constructor also ignores seen0.
   */
  public static final void write$Self$basic_cloudRelease(Unknown self, h9.b_2 output, g9.g_2 serialDesc) {}

  public Unknown(int seen0, n1_2 serializationConstructorMarker) {}
}
