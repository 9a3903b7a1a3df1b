package com.selroria.builder.main.home

data class ListSuccessState(
    val list: List<Knowledge>,
) : HomeEventMarker {
    /**
     * Prints Success(list=...) rather than the class name, matching the other success types.
     */
    override fun toString(): String = "Success(list=$list)"
}
