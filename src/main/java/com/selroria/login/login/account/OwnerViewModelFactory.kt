/*
 * Picks the view-model factory for a lazily resolved owner. It uses that owner's default factory
 * when the owner has one and otherwise the fragment's own default factory.
 */
package com.selroria.login.login.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactory(
    private val fragment: AccountLoginFragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        val defaultFactory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
        // defaultFactory is null only when the owner does not implement
        // HasDefaultViewModelProviderFactory, so only that case falls back to the fragment.
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
