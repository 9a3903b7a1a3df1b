/*
 * Checks an edited address and either emits an error or submits it. The checks run in order: blank
 * name, blank URL, a URL without a scheme prefix, then a URL not ending in "/service". The first
 * failing check emits its own error object through launchTask. Only an address that passes all
 * four goes to SubmitAddressCoroutine inside launchWithLoading.
 */
package com.selroria.login.login.address

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class AddressEditViewModel(
    val repository: AddressRepository?,
    val dataStore: DataStore<Preferences>,
) : BaseViewModel<AddEdit>() {

    val uiState = MutableStateFlow<AddressEditState?>(null)

    override fun handleIntent(intent: AddEdit) {
        val address = intent.address
        val name = address.name
        val url = address.url
        when {
            name.isBlank() -> launchTask { emit(EmptyNameErrorCoroutine()()) }
            url.isBlank() -> launchTask { emit(EmptyAddressErrorCoroutine()()) }
            !url.matches("[a-zA-z]+://[^\\s]*".toRegex()) -> launchTask { emit(InvalidAddressErrorCoroutine()()) }
            !url.endsWith("/service") -> launchTask { emit(ServiceSuffixErrorCoroutine()()) }
            else -> launchWithLoading {
                SubmitAddressCoroutine(address, this@AddressEditViewModel)()
            }
        }
    }
}
