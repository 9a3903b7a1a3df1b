/*
 * Error state for the message section, holding an error string.
 */
package com.selroria.builder.main.home

data class MessageError(
    val error: String,
) : MessageSectionState {
    override fun toString(): String = "Error(error=$error)"
}
