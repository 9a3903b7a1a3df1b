package com.selroria.builder.main.home

import com.selroria.basic.network.Page

/**
 * toString prints "Success(...)", not the class name.
 */
data class TodoPageSuccess(val data: Page<UiTodoTask>) : TodoSectionState {
    override fun toString(): String = "Success(data=${data})"
}
