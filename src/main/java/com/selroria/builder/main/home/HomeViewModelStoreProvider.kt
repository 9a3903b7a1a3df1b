/*
 * Returns the activity's ViewModelStore, so HomeViewModel is stored at activity scope, not
 * fragment scope.
 */
package com.selroria.builder.main.home

import androidx.lifecycle.ViewModelStore

class HomeViewModelStoreProvider(private val fragment: HomeFragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
