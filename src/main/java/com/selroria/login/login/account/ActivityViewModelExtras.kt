package com.selroria.login.login.account

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras(private val fragment: AccountLoginFragment) :
    () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        // No custom extras producer; falls back to the activity's defaults.
        val extrasProducer: (() -> CreationExtras)? = null
        // The producer is always null, so this always returns the activity's extras, and throws if
        // the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
