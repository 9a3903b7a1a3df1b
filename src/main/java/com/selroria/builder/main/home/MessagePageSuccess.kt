/*
 * Success state for the message section that wraps one page of UiMessage. Equality and hash depend
 * only on data, so two instances with equal pages compare equal.
 */
package com.selroria.builder.main.home

import com.selroria.basic.network.Page

class MessagePageSuccess(val data: Page<UiMessage>) : MessageSectionState {
  override fun toString(): String {
    return "Success(data=" + this.data + ")"
  }

  override fun hashCode(): Int {
    return this.data.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this !== other) {
      if (other !is MessagePageSuccess) {
        return false
      }
      if (this.data != other.data) {
        return false
      }
    }

    return true
  }
}
