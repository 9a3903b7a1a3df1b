package com.selroria.builder.main.home

data class ErrorResultState(
    val error: String,
) : HomeEventMarker {
    /**
     * Prints Error(error=...), the same text as the other error types, so output alone cannot tell
     * them apart.
     */
    override fun toString(): String = "Error(error=$error)"
}
