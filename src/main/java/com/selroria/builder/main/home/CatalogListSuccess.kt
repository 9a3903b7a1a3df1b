/*
 * Success state for the knowledge catalog section, holding the loaded catalogs.
 */
package com.selroria.builder.main.home

data class CatalogListSuccess(
    val list: List<KnowledgeCatalog>,
) : KnowledgeCatalogSectionState {
    override fun toString(): String = "Success(list=$list)"
}
