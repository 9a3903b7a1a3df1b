package com.selroria.builder.main.home

class KnowledgeListLoader(private val viewModel: HomeViewModel, private val knowledgeCatalogId: String) {
    suspend fun load(){
        // Set before the request. If getKnowledgeList throws, the error callback replaces it.
        viewModel.knowledgeListState.value = KnowledgeListLoading
        val param = PageKnowledgeParam(knowledgeCatalogId = knowledgeCatalogId)
        val result = viewModel.repository.getKnowledgeList(param)
        viewModel.knowledgeListState.value = KnowledgeListSuccess(result)
    }
}
