/*
 * Reusable settings row that inflates cell_common and lets a caller set its title and divider in
 * one call. Both views are resolved once in init and throw there if missing, so setTitle never
 * sees a null view.
 */
package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.selroria.builder.R

/**
 * Generic titled row with an optional divider. Both divider and title_tv must exist in cell_common.
 */
class CommonCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        internal const val DEFAULT_STYLE = 0
    }

    private val divider: View
    private val titleTv: AppCompatTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_common, this, false)
        addView(view)
        divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.divider)
            )
        titleTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title_tv)
            )
    }

    /**
     * Title and divider are always set together, so each call must state the divider choice again.
     */
    fun setTitle(title: String?, showDivider: Boolean) {
        // A null title clears any text shown before.
        titleTv.text = title
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.visibility = (if (showDivider) View.VISIBLE else View.GONE)
    }

}
