/*
 * Keeps uiState in step with the address table through Room's invalidation tracker.
 */
package com.selroria.login.login.address

import kotlinx.coroutines.flow.map

internal class AddressTableObserver(
    private val viewModel: AddressManageViewModel,
) {
    /**
     * The flow also emits once when collection starts, so the first list arrives without waiting
     * for a change.
     */
    suspend operator fun invoke() {
        // re-reads the addresses every time the address table changes
        viewModel.repository.dao
            .database
            .invalidationTracker
            .createFlow("address")
            .map { viewModel.repository.dao.getAll() }
            .collect {
                viewModel.uiState.emit(
                    Success(it)
                )
            }
    }
}
