/*
 * Two fixed account kinds, CLOUD and ENTERPRISE, with no extra data.
 */
package com.selroria.basic.data;

public enum AccountType {
  CLOUD,
  ENTERPRISE;

  AccountType() {}
}
