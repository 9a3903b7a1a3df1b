/*
 * Shows the app's two plain dialogs. showConfirmDialog builds and shows a message with cancel and
 * confirm buttons. showActionSheet inflates the sheet layout and fills its RecyclerView with one
 * row per action. Each row closes the sheet and then runs its action, and the cancel line only
 * closes the sheet. Both methods return the dialog, already showing.
 */
package com.selroria.basic.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selroria.basic.R
import com.selroria.basic.databinding.DialogActionSheetBinding
import com.selroria.basic.databinding.RvItemDialogActionSheetBinding

/** The app's two plain dialogs: a confirmation, and a sheet of actions with a cancel line. */
object DialogHelper {
    /**
     * The cancel button has no listener, so it only closes the dialog. onConfirm receives the
     * dialog and the clicked button.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String, onConfirm: DialogInterface.OnClickListener): Dialog =
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm, onConfirm)
            .show()

    /** Each action is its label and what it does; the sheet closes before the action runs. */
    @JvmStatic
    fun showActionSheet(context: Context, actions: List<Pair<String, () -> Any?>>): Dialog {
        // The sheet uses the BottomSheetDialog style; its content is set below, before show.
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val binding = DialogActionSheetBinding.inflate(LayoutInflater.from(context))
        binding.rvAction.layoutManager = LinearLayoutManager(context)
        binding.rvAction.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = actions.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Each row is inflated with no parent; the RecyclerView supplies its layout params
                // when it adds the row.
                val item = RvItemDialogActionSheetBinding.inflate(LayoutInflater.from(parent.context))
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The row is wrapped again on every bind and not kept in the holder. This is
                // cheap, because bind only casts the root.
                val item = RvItemDialogActionSheetBinding.bind(holder.itemView)
                item.tvAction.text = actions[position].first
                // The listener is set again on each bind, so a recycled row runs the action for
                // the position it was last bound to.
                item.root.setOnClickListener {
                    // The sheet is dismissed first, so an action that opens another dialog or
                    // screen does not appear under the sheet.
                    dialog.dismiss()
                    actions[position].second()
                }
            }
        }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        // The content view must be set before show, or the sheet would open empty.
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }
}
