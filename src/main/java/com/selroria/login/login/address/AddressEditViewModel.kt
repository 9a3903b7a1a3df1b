package com.selroria.login.login.address

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class AddressEditViewModel(
    val repository: AddressRepository?,
    val dataStore: DataStore<Preferences>,
) : BaseViewModel<AddressEditState, SubmitAddressIntent>() {

    val uiState = MutableStateFlow<AddressEditState?>(null)

    override fun handleIntent(intent: SubmitAddressIntent) {
        val address = intent.address
        val name = address.name
        val url = address.url
        when {
            name.isBlank() -> launchTask { EmptyNameError }
            url.isBlank() -> launchTask { EmptyAddressError }
            !url.matches("[a-zA-z]+://[^\\s]*".toRegex()) -> launchTask { InvalidAddressError }
            !url.endsWith("/service") -> launchTask { ServiceSuffixError }
            else -> launchWithLoading {
                // With a null repository nothing is saved.
                repository?.saveSelectedAddress(address)
            }
        }
    }
}
