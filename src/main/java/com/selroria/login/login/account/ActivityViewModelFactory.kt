/*
 * Returns the hosting activity's ViewModelStore, so view models kept there are shared with the
 * activity rather than scoped to this fragment.
 */
package com.selroria.login.login.account

import androidx.lifecycle.ViewModelStore

class ActivityViewModelFactory(private val fragment: AccountLoginFragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
