/*
 * Forces the lazy owner on each invoke and returns its ViewModelStore; a value that is not an
 * owner throws ClassCastException.
 */
package com.selroria.login.login.captcha

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DelegatedViewModelStoreProducer(
    private val ownerDelegate: Lazy<*>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
