/*
 * Immutable holder of two untyped references, set once in the constructor.
 */
package com.selroria.basic.ktx;

public final class ObjectPair {
  public final Object first;
  public final Object second;

  public ObjectPair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
