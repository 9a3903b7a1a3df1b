/*
 * Serializable paging and search parameters, defaulting to page 1, 5 per page, with no search
 * filter.
 */
package com.selroria.builder.main.home

import kotlinx.serialization.Serializable

@Serializable
data class PageAnnounceParam(
    val pageNum: Int = 1,
    val pageSize: Int = 5,
    val searchType: Int? = null,
    val searchWord: String? = null, //搜索内容
)
