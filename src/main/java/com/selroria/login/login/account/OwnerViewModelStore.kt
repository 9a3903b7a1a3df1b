/*
 * Returns the ViewModelStore of the lazily resolved owner, reading the Lazy at call time, so view
 * models live in that owner's scope.
 */
package com.selroria.login.login.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = owner.value
        return owner.viewModelStore
    }
}
