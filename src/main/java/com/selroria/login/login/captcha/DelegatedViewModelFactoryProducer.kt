/*
 * Picks the view model factory for a lazily resolved owner at invoke time, which forces the
 * delegate.
 */
package com.selroria.login.login.captcha

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Prefers the owner's default factory and falls back to the fragment's own.
 */
class DelegatedViewModelFactoryProducer(
    private val fragment: CaptchaLoginFragment,
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelProvider.Factory {

    /**
     * The cast to ViewModelStoreOwner is unchecked and throws if the delegate holds anything else,
     * while the safe cast only decides which factory wins.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as ViewModelStoreOwner)
        .let { it as? HasDefaultViewModelProviderFactory }
        ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
