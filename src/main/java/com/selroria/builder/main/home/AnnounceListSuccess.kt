/*
 * Success state for the announcement section, holding the loaded Announce list.
 */
package com.selroria.builder.main.home

data class AnnounceListSuccess(
    val list: List<Announce>,
) : AnnounceSectionState {
    override fun toString(): String = "Success(list=$list)"
}
