/*
 * Supplies the hosting activity's default view-model factory on demand; calling it while the
 * fragment is not attached throws, because it goes through requireActivity.
 */
package com.selroria.login.login.account

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelDefaults(private val fragment: AccountLoginFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
