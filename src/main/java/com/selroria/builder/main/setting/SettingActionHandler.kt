/*
 * Receives data for SettingActivity: the cache size state updates the clear-cache cell, and a
 * dialog builder gets its exit and cancel buttons.
 */
package com.selroria.builder.main.setting

import com.google.android.material.dialog.MaterialAlertDialogBuilder

// index 0 renders the cache size state; any other index fills the logout confirm dialog
internal class SettingActionHandler(
    private val activity: SettingActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                // A null value is skipped, so the cell keeps what it shows until the first size
                // arrives.
                val cacheSize = data as CacheSize?
                if (cacheSize != null) {
                    with(activity.binding) {
                        clearCacheCell.setCacheSize(cacheSize.size)
                    }
                }
            }
            else -> {
                val builder = data as MaterialAlertDialogBuilder
                // Confirming only sends LogoutIntent; any navigation waits for the view model's
                // LogoutEvent.
                builder.setPositiveButton("退出") { _, _ -> activity.viewModel.dispatchIntent(LogoutIntent) }
                builder.setNegativeButton("取消", null)
            }
        }
    }
}
