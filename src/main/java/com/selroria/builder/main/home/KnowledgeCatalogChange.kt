/*
 * Home action carrying a knowledge catalog id to change to.
 */
package com.selroria.builder.main.home

data class KnowledgeCatalogChange(
    val knowledgeCatalogId: String,
) : HomeAction
