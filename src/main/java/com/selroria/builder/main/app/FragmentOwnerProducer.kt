package com.selroria.builder.main.app

import androidx.lifecycle.ViewModelStoreOwner

/** 默认fragment被代理的owner就是本身。 */
class FragmentOwnerProducer(private val fragment: AppFragment) : () -> ViewModelStoreOwner {
    /**
     * Returns the fragment, so view models are scoped to it.
     */
    override fun invoke(): ViewModelStoreOwner = fragment
}
