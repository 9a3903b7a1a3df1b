package com.selroria.builder.main.home

/**
 * toString prints "Error(...)", not the class name.
 */
data class ErrorState(val error: String) : TodoSectionState {
    override fun toString(): String = "Error(error=${error})"
}
