/*
 * One class serves as three callbacks, chosen by type. Type 0 receives the view model: it
 * dispatches a refresh and registers new instances of type 1 for uiState and type 2 for
 * effectFlow. Type 1 pushes a loaded list into the adapter. Every other type applies a save result
 * to the adapter's selection.
 */
package com.selroria.login.login.address

import com.selroria.basic.ktx.observeFlow

internal class AddressManageCallback(
    private val activity: AddressManageActivity,
    private val type: Int,
) : Function1<Any, Unit> {

    override fun invoke(param: Any) {
        when (type) {
            // Loads the list and observes the view model's state and effects
            0 -> {
                val viewModel = param as AddressManageViewModel
                activity.viewModel.dispatchIntent(AddressRefresh)
                // Each uiState value reaching this observer is cast to Success, so any other state
                // type would throw ClassCastException.
                viewModel.uiState.observeFlow(activity, block = AddressManageCallback(activity, 1))
                viewModel.effectFlow.observeFlow(activity, block = AddressManageCallback(activity, 2))
            }

            // Replaces the adapter's items with the loaded list
            1 -> {
                val success = param as Success
                val adapter = activity.adapter
                adapter.submitList(success.data)
            }

            else -> {
                val result = param as AddressSaveResult
                val adapter = activity.adapter
                adapter.selectedId = result.id
                // The whole adapter is refreshed because both the previously selected row and the
                // newly selected row change appearance.
                adapter.notifyDataSetChanged()
                // The screen closes only when the result asks for it. Otherwise it stays open with
                // the new selection shown.
                if (result.finish) activity.finish()
            }
        }
    }
}
