/*
 * Serializable post record with a nullable id and a nullable name, both defaulting to null.
 */
package com.selroria.basic.data

import kotlinx.serialization.Serializable

@Serializable
data class Post(
    /**
     * 岗位id
     */
    val postId: String? = null,

    /**
     * 岗位名称
     */
    val postName: String? = null
)
