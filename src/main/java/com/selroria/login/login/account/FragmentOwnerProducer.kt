/*
 * A producer that always hands back the same fragment it was built with.
 */
package com.selroria.login.login.account

class FragmentOwnerProducer(private val fragment: AccountLoginFragment) :
    () -> AccountLoginFragment {
    override fun invoke(): AccountLoginFragment {
        return fragment
    }
}
