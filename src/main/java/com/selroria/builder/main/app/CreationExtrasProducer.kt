/*
 * Produces CreationExtras from the lazily resolved owner.
 */
package com.selroria.builder.main.app

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * extrasProducer takes precedence when set. Otherwise the owner's default extras are used, or
     * CreationExtras.Empty if the owner offers no default factory.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
}
