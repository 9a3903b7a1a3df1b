/*
 * Supplies CreationExtras for a view model scoped to a lazily resolved owner, using that owner's
 * default extras when it offers them and CreationExtras.Empty otherwise.
 */
package com.selroria.login.login.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerViewModelExtras(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        // No custom extras producer; falls back to the owner's defaults.
        val extrasProducer: (() -> CreationExtras?)? = null
        if (extrasProducer != null) {
            val extras = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        // The Lazy owner is read here at call time, not when this object is built.
        val owner = owner.value
        // An owner that is only a ViewModelStoreOwner gets empty extras instead of an error.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
