/*
 * Forwards each value that reaches b to action.k, then returns a0_2.a; the type passed in at
 * construction is kept but does not change this.
 */
package com.selroria.basic.ktx;

import kotlinx.coroutines.flow.j;

import z7.a0_2;

/**
 * 将 Flow 发射的值转发给回调
 */
public final class UnitFlowCollector implements j {
  public final int type;
  public final m8.c_2 action;

  public UnitFlowCollector(m8.c_2 action, int type) {
    this.type = type;
    this.action = action;
  }

  @Override
  public final Object b(Object value, d8.d_2 continuation) {
    // Both branches make the same call and return the same value, so either type takes the same
    // path.
    switch (type) {
      case 0:
        {
          action.k(value);
          return a0_2.a;
        }
      default:
        {
          action.k(value);
          return a0_2.a;
        }
    }
  }
}
