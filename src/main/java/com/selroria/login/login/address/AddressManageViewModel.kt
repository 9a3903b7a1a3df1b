/*
 * Holds the address list and the current selection for the manage screen, and runs each event in
 * launchWithLoading. uiState starts as an empty Success list until a refresh fills it. effectFlow
 * starts from the stored selected id, or -1 when none is stored, with the flag false. Selecting an
 * address replaces it with that id and true.
 */
package com.selroria.login.login.address

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getSync
import kotlinx.coroutines.flow.MutableStateFlow

class AddressManageViewModel constructor(
    val repository: AddressRepository,
    val dataStore: DataStore<Preferences>
) : BaseViewModel<AddressManageEvent>() {
    val uiState = MutableStateFlow(
        Success(emptyList())
    )
    val effectFlow = MutableStateFlow(
        AddressSaveResult(
            getSync(dataStore, PreferenceKeys.addressIdKey) ?: -1,
            false
        )
    )

    override fun handleIntent(uiIntent: AddressManageEvent) {
        when (uiIntent) {
            is Delete -> {
                launchWithLoading {
                    DeleteAddressAction(this@AddressManageViewModel, uiIntent.address).perform()
                }
            }

            is Select -> launchWithLoading {
                SelectAddressCoroutine(this@AddressManageViewModel, uiIntent.address).invoke()
            }

            // Room's invalidation flow does not end, so this refresh keeps collecting until its
            // coroutine is cancelled.
            AddressRefresh -> launchWithLoading {
                AddressTableObserver(this@AddressManageViewModel).invoke()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
