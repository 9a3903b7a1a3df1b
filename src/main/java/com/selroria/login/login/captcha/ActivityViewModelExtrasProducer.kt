package com.selroria.login.login.captcha

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras for activity-scoped view models, falling back to the hosting activity's defaults.
 */
class ActivityViewModelExtrasProducer(
    private val fragment: CaptchaLoginFragment,
) : () -> CreationExtras {

    /**
     * This is always null, so invoke always returns the activity's default creation extras.
     */
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
