/*
 * Saves an Address from the editor. A nonzero id updates the existing row and any other id inserts
 * a new one. It then shows a toast and sets uiState to AddressIdle, which closes the editor.
 */
package com.selroria.login.login.address

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.room.entity.Address
import com.selroria.basic.base.ToastMessage

internal class SubmitAddressCoroutine(
    private val address: Address,
    private val viewModel: AddressEditViewModel
) {
    suspend operator fun invoke() {
        // For example, editing id 3 while the stored selection is 3 also re-saves the selection,
        // but with selection 5 only the row is updated.
        if (address.id != AddEditAddressActivity.MODE_ADD) {
            viewModel.repository!!.dao.update(address)

            val id = address.id
            val selectedId =
                viewModel.dataStore.getFirstValue(PreferenceKeys.addressIdKey)

            // the edited address is the selected one, so the selection is saved again
            if (selectedId != null) {
                if (id == selectedId) {
                    viewModel.repository.saveSelectedAddress(
                        address
                    )
                }
            }

            viewModel.emit(
                ToastMessage("编辑成功")
            )
        } else {
            viewModel.repository!!.dao.insert(address)

            viewModel.emit(
                ToastMessage("新增成功")
            )
        }

        // Set last, after the toast, so a DAO exception leaves the editor open.
        viewModel.uiState.value = AddressIdle
    }
}
