/*
 * Returns whatever the wrapped producer supplies, calling it again on each invoke.
 */
package com.selroria.builder.main.app

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
