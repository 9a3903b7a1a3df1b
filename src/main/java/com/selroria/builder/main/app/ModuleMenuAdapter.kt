/*
 * A RecyclerView adapter for module menu names that highlights one checked row. A click sends a
 * ChangeMenu intent with that row's name to the fragment's view model and then moves
 * checkedPosition. The observable delegate on checkedPosition rebinds the affected rows, and
 * onBindViewHolder decides each row's look from checkedPosition.
 */
package com.selroria.builder.main.app

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.selroria.basic.R.color
import com.selroria.builder.R
import kotlin.properties.Delegates

class ModuleMenuAdapter(fragment: AppFragment) : BaseQuickAdapter<String, QuickViewHolder>() {

    /**
     * Any assignment rebinds the old and new rows. Going from 1 to 4 redraws rows 1 and 4.
     */
    var checkedPosition: Int by Delegates.observable(0) { _, oldValue, newValue ->
        notifyItemChanged(oldValue)
        notifyItemChanged(newValue)
    }

    init {
        // The intent is dispatched before checkedPosition changes, using the clicked item's
        // string.
        setOnItemClickListener { _, _, position ->
            fragment.viewModel.dispatchIntent(ChangeMenu(items[position]))
            checkedPosition = position
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // Checked rows show the indicator, an n30 background and p60 text. Other rows hide the
        // indicator and use a transparent background with n90 text.
        val checked = position == checkedPosition
        holder.setText(R.id.module_menu_name_tv, item)
        holder.setGone(R.id.module_menu_checked_indicator, !checked)
        /* 选中状态视觉。 */
        holder.getView<TextView>(R.id.module_menu_name_tv)
            .setBackgroundColor(if (checked) context.getColor(color.n30) else Color.TRANSPARENT)
        holder.getView<TextView>(R.id.module_menu_name_tv)
            .setTextColor(if (checked) context.getColor(color.p60) else context.getColor(color.n90))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.rv_item_module_menu, parent)
    }
}
