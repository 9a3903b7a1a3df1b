package com.selroria.login.login.address

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.base.BaseViewModel
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getSync
import kotlinx.coroutines.flow.MutableStateFlow
import mvi.AddressIntent

class AddressManageViewModel constructor(
    val repository: AddressRepository,
    val dataStore: DataStore<Preferences>
) : BaseViewModel() {
    val uiState = MutableStateFlow<AddressState>(
        AddressListSuccess(emptyList())
    )
    /**
     * Starts with the stored selected id, or -1 when none is stored; false means nothing was saved
     * yet.
     */
    val effectFlow = MutableStateFlow(
        AddressSaveResult(
            getSync(dataStore, PreferenceKeys.addressIdKey) ?: -1,
            false
        )
    )

    /**
     * Each intent runs in its own coroutine; a refresh keeps running while the table is observed.
     */
    override fun handleIntent(uiIntent: AddressIntent) {
        when (uiIntent) {
            is DeleteAddressIntent -> {
                launchWithLoading {
                    DeleteAddressAction(this@AddressManageViewModel, uiIntent.address).invoke()
                }
            }

            is SelectAddressIntent -> launchWithLoading {
                DeleteAddressCoroutine(this@AddressManageViewModel, uiIntent.address).invoke()
            }

            is AddressRefresh -> launchWithLoading {
                AddressTableObserver(this@AddressManageViewModel).invoke()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
