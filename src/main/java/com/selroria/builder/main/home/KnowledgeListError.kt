/*
 * Error state for the knowledge list section, holding an error string.
 */
package com.selroria.builder.main.home

data class KnowledgeListError(
    val error: String,
) : KnowledgeListSectionState {
    override fun toString(): String = "Error(error=$error)"
}
