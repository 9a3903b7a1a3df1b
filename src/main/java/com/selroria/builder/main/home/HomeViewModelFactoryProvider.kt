/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws if the fragment
 * is detached.
 */
package com.selroria.builder.main.home

import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactoryProvider(private val fragment: HomeFragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
