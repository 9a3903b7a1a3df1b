/*
 * extrasProducer is always null, so this always returns the hosting activity's
 * defaultViewModelCreationExtras.
 */
package com.selroria.builder.main.home

import androidx.lifecycle.viewmodel.CreationExtras

class HomeViewModelCreationExtrasProvider(private val fragment: HomeFragment): () -> CreationExtras {
    private val extrasProducer:(() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
