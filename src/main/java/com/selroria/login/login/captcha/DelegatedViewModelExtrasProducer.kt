/*
 * Resolves creation extras through a lazily created owner, using its default extras when the owner
 * provides a default factory.
 */
package com.selroria.login.login.captcha

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DelegatedViewModelExtrasProducer(
    private val ownerDelegate: Lazy<*>
) : () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * Owners without a default factory yield CreationExtras.Empty, and a delegate value that is
     * not a ViewModelStoreOwner throws ClassCastException.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ((ownerDelegate.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
