/*
 * Holds no fields, so equality, hash and text are fixed: any two NavigateConfig objects are equal,
 * hash alike and print requestCode=null, finishSelf=true.
 */
package com.selroria.basic.ktx;

public final class NavigateConfig {
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NavigateConfig)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(true);
  }

  @Override
  public final String toString() {
    return "NavigateConfig(requestCode=null, finishSelf=true)";
  }
}
