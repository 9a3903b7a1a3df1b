/*
 * Carries an error text as a KnowledgeCatalogSectionState; toString drops the class name.
 */
package com.selroria.builder.main.home

data class KnowledgeCatalogError(val error: String): KnowledgeCatalogSectionState {
    override fun toString(): String = "Error(error=$error)"
}
