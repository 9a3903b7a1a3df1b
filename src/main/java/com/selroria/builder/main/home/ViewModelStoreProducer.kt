/*
 * Returns the ViewModelStore of a lazily resolved owner.
 */
package com.selroria.builder.main.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {

        // The owner is resolved on first access through the Lazy, and later calls reuse that same
        // owner's store.
        return ownerDelegate.value.viewModelStore
    }
}
