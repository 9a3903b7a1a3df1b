/*
 * Serializable paging and filter parameters, defaulting to page 1 of five items, with filters
 * null.
 */
package com.selroria.builder.main.home

import kotlinx.serialization.Serializable

/**
 * Fields left at defaults are omitted on encode unless the Json instance sets encodeDefaults.
 */
@Serializable
data class PageKnowledgeParam(
    val knowledgeCatalogId: String,
    val pageNum: Int = 1,
    val pageSize: Int = 5,
    val includeTotal: Boolean? = null,
    val readStatus: Int? = null,
    val searchWord: String? = null
)
