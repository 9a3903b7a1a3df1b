package com.selroria.basic.network

import kotlinx.serialization.Serializable

/**
 * 分页
 */
@Serializable
data class Page<T>(
    // 总数量
    val total: Int? = null,
    // 数据
    val items: List<T>? = null,
)
