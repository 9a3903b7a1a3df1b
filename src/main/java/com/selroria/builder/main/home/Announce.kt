/*
 * Holds one announcement entry as a kotlinx-serializable data class; every field is nullable and
 * defaults to null, so decoding still succeeds when any field is missing.
 */
package com.selroria.builder.main.home

import kotlinx.serialization.Serializable

@Serializable
data class Announce(
    val announceCatalogId: String? = null,
    val announceCatalogName: String? = null,
    val content: String? = null,
    val contentStatus: Int? = null,
    val hrefLink: String? = null,
    val id: String? = null,
    val issueDate: Long? = null,
    val issueStatus: Int? = null,
    val issueUserName: String? = null,
    val readCount: Int? = null,
    val readStatus: Int? = null,
    val title: String? = null,
    val topStatus: Int? = null,
    val unReadCount: Int? = null
)
