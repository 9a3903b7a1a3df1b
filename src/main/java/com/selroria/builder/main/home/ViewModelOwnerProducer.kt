/*
 * Adapts an untyped owner producer into one that returns a ViewModelStoreOwner.
 */
package com.selroria.builder.main.home

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The as-cast throws if the producer returns null or something that is not an owner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
