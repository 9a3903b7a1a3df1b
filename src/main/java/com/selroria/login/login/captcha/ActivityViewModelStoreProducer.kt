package com.selroria.login.login.captcha

import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's ViewModelStore for activity-scoped view models.
 */
class ActivityViewModelStoreProducer(
    private val fragment: CaptchaLoginFragment,
) : () -> ViewModelStore {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
