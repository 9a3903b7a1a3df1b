/*
 * Deletes an address and reports it with a toast. If the deleted address is the one stored as
 * selected, the selection falls back to EMPTY.
 */
package com.selroria.login.login.address

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.base.ToastMessage
import com.selroria.basic.room.entity.Address
import com.selroria.basic.room.entity.EMPTY

internal class DeleteAddressAction(
    private val viewModel: AddressManageViewModel,
    private val address: Address,
) {

    suspend fun perform() {
        viewModel.repository.dao.delete(address)
        viewModel.emit(ToastMessage("删除成功"))
        // If no address ID is stored, selectedId is null and the selection is left unchanged.
        val selectedId = viewModel.dataStore.getFirstValue(PreferenceKeys.addressIdKey)
        // The deleted address was the selected one: fall back to the empty address
        if (selectedId != null && address.id == selectedId) {
            // Resetting to EMPTY goes through saveSelectedAddress, which also rewrites the base
            // URL and clears the stored scope.
            viewModel.launchWithLoading {
                viewModel.repository.saveSelectedAddress(EMPTY)
            }
        }
    }
}
