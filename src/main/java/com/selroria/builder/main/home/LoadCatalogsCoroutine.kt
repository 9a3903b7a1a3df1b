package com.selroria.builder.main.home

import kotlinx.coroutines.CoroutineScope

class LoadCatalogsCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.knowledgeCatalogState.value = KnowledgeCatalogLoading
    viewModel.knowledgeCatalogState.emit(KnowledgeCatalogLoading)

    // An exception from the repository propagates to the error callback, which sets the error.
    val catalogs: List<KnowledgeCatalog> = viewModel.repository.getKnowledgeCatalogs()
    viewModel.knowledgeCatalogState.value = CatalogListSuccess(catalogs)
  }
}
