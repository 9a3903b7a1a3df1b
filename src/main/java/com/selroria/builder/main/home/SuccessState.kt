package com.selroria.builder.main.home

import com.selroria.basic.network.Page

/**
 * toString prints "Success(...)", not the class name.
 */
data class SuccessState(val data: Page<UiTodoTask>) : HomeViewMarker {
    override fun toString(): String = "Success(data=${data})"
}
