/*
 * Resolves the factory on each call, so it works only once the fragment is attached;
 * requireActivity throws IllegalStateException otherwise.
 */
package com.selroria.login.login.captcha

import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default ViewModelProvider.Factory.
 */
class ActivityViewModelFactoryProducer(
    private val fragment: CaptchaLoginFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
