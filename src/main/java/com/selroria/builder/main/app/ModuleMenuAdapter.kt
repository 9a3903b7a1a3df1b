package com.selroria.builder.main.app

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.selroria.basic.R.color
import com.selroria.basic.ktx.ObjectPair
import com.selroria.builder.R

class ModuleMenuAdapter(fragment: AppFragment) : k4.a_2<String, n4.a_2>() {

    /**
     * Starts at 0, so the first row is checked initially; each change refreshes the old and new
     * rows.
     */
    private var checkedPosition: Int by ChangeObserver<Int>(this)

    init {
        // The fragment switches module before the check mark moves.
        e = ObjectPair(this) { _, _, position ->
            fragment.updateModule(position)
            checkedPosition = position
        }
    }

    override fun o(holder: n4.a_2, position: Int, item: String?) {
        // Only the row at checkedPosition gets the checked background and text colour.
        val checked = position == checkedPosition
        holder.t(item, R.id.module_menu_name_tv)
        holder.s(R.id.module_menu_checked_indicator, !checked)
        /* 选中状态视觉。 */
        holder.q(R.id.module_menu_name_tv)
            .setBackgroundColor(if (checked) n().getColor(color.n30) else Color.TRANSPARENT)
        (holder.q(R.id.module_menu_name_tv) as TextView)
            .setTextColor(if (checked) n().getColor(color.p60) else n().getColor(color.n90))
    }

    override fun p(context: Context, group: ViewGroup): n4.a_2 {
        return n4.a_2(group, R.layout.rv_item_module_menu)
    }
}
