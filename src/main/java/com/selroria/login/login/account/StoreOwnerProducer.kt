/*
 * Adapts FragmentOwnerProducer into a ViewModelStoreOwner producer, so the fragment itself serves
 * as the store owner.
 */
package com.selroria.login.login.account

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: FragmentOwnerProducer) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
