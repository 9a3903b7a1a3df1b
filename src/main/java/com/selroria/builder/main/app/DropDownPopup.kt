/*
 * A full-width popup listing Projects with a check mark on one row. Choosing a row updates
 * checkedPosition, reports the Project through checkedListener and closes the popup. Showing and
 * dismissing are reported through visibilityListener as true and false. A tap on the mask view
 * also closes the popup.
 */
package com.selroria.builder.main.app

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selroria.basic.R
import com.selroria.basic.ui.ItemSpacingDecoration
import com.selroria.common.business.org.Project

class DropDownPopup(
    context: Context,
    val checkedListener: (Project) -> Unit
) : PopupWindow() {
    /**
     * Index into adapter.items of the row showing the check mark, starting at 0.
     */
    var checkedPosition = 0
    /**
     * Called with true after showing and false after dismissing; it does nothing until replaced.
     */
    var visibilityListener: (Boolean) -> Unit = { }
    val itemText: (Project) -> String = { it.name.orEmpty() }
    val adapter: BaseQuickAdapter<Project, QuickViewHolder>

    /**
     * Rebinds the old row, moves the index, then rebinds the new row. Moving from 0 to 3 redraws
     * rows 0 and 3. A position outside the list still becomes checkedPosition but fires no
     * callback, because getOrNull yields null.
     */
    fun updateChecked(position: Int) {
        adapter.notifyItemChanged(checkedPosition)
        checkedPosition = position
        adapter.items.getOrNull(position)?.let(checkedListener)
        adapter.notifyItemChanged(checkedPosition)
    }

    override fun dismiss() {
        super.dismiss()
        visibilityListener(false)
    }

    override fun showAsDropDown(anchor: View) {
        // Goes through the three-argument overload so the height adjustment and the visibility
        // callback run for both forms.
        showAsDropDown(anchor, 0, 0)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        // Only on API 24 exactly, the height is set to the screen height minus the anchor's
        // visible bottom. With a 2000 px screen and an anchor ending at 300 px, the popup gets
        // 1700 px.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            height = anchor.resources.displayMetrics.heightPixels - rect.bottom
        }
        super.showAsDropDown(anchor, xoff, yoff)
        visibilityListener(true)
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches plus focusability let the popup receive taps beyond its content and key
        // events.
        isOutsideTouchable = true
        isFocusable = true
        val root = LayoutInflater.from(context).inflate(R.layout.pop_win_drop_down, null, false)
        // Both views are required; a missing one throws with its resource name, matching the
        // binding style elsewhere in this package.
        val maskView: View = ViewBindings.findChildViewById<View>(root, R.id.mask_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.mask_view)
            )
        val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.recycler_view)
            )
        contentView = root as FrameLayout
        // Routes mask taps through the overridden dismiss so visibilityListener(false) fires.
        maskView.setOnClickListener { dismiss() }
        recyclerView.addItemDecoration(ItemSpacingDecoration(context, 1, 0, 28))
        // Each row shows the project's text, with the check mark on the checked row only.
        adapter = object : BaseQuickAdapter<Project, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                QuickViewHolder(R.layout.rv_item_drop_down, parent)

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Project?) {
                holder.setText(R.id.content_tv, item?.let(itemText))
                // Hides the check icon on every row except the one at checkedPosition.
                holder.setGone(R.id.checked_iv, position != checkedPosition)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            updateChecked(position)
            // Runs after updateChecked, so checkedListener sees the choice before
            // visibilityListener(false) fires.
            dismiss()
        }
        recyclerView.adapter = adapter
    }
}
