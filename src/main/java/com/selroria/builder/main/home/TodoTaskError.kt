package com.selroria.builder.main.home

data class TodoTaskError(val error: String): HomeDataMarker {
    override fun toString(): String = "Error(error=$error)"
}
