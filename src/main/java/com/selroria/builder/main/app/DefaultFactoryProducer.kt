/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory if the owner has one,
 * otherwise the AppFragment's own default factory.
 */
package com.selroria.builder.main.app

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProducer(private val fragment: AppFragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ownerDelegate.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null } ?: fragment.defaultViewModelProviderFactory
    }
}
