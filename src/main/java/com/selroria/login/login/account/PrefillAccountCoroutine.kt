/*
 * Suspends while the stored username is read from DataStore, then writes it into the account
 * field; requireContext throws if the fragment is detached.
 */
package com.selroria.login.login.account

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.ui.ClearableEditText

suspend fun `prefillAccountCoroutine`(
    view: ClearableEditText,
    fragment: AccountLoginFragment
) {
    val context = fragment.requireContext()
    val accountCache = context.dataStore.getFirstValue(PreferenceKeys.usernameKey)
    view.setText(accountCache)
}
