/*
 * Returns the given HomeFragment itself as the ViewModel owner candidate.
 */
package com.selroria.builder.main.home

@PublishedApi
internal class FragmentOwnerProducer(
    private val fragment: HomeFragment,
) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
