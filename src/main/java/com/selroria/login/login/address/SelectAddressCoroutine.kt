/*
 * Saves the chosen Address as the current selection, then publishes its id with the flag true.
 */
package com.selroria.login.login.address

import com.selroria.basic.room.entity.Address

internal class SelectAddressCoroutine(
    private val viewModel: AddressManageViewModel,
    private val address: Address
) {
    suspend operator fun invoke() {
        viewModel.repository.saveSelectedAddress(
            address
        )

        // This is set only after the save returns, so a failed save publishes nothing.
        viewModel.effectFlow.value =
            AddressSaveResult(
                address.id, true
            )
    }
}
