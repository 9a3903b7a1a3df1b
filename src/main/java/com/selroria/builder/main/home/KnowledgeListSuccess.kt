/*
 * Success state for the knowledge list section, holding loaded Knowledge items.
 */
package com.selroria.builder.main.home

data class KnowledgeListSuccess(
    val list: List<Knowledge>,
) : KnowledgeListSectionState {
    override fun toString(): String = "Success(list=$list)"
}
