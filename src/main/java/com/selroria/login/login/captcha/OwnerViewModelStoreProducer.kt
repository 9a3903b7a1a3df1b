package com.selroria.login.login.captcha

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the ViewModelStoreOwner from the given owner producer.
 */
class OwnerViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    /**
     * Calls the producer on every invoke; the owner is not cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
