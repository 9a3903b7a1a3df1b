/*
 * Settings row that inflates cell_clear_cache and shows the cache size passed to setCacheSize. The
 * label view is found once in init and reused on every call.
 */
package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.selroria.builder.R
import android.text.format.Formatter

class ClearCacheCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val cacheSizeTv: AppCompatTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_clear_cache, this, false)
        addView(view)
        // Throws at construction if cache_size_tv is missing, so later calls never see a null
        // label.
        cacheSizeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.cache_size_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cache_size_tv)
            )
    }

    /**
     * Zero or negative sizes show an empty label instead of a formatted zero. Only positive sizes
     * go through Formatter.formatFileSize.
     */
    fun setCacheSize(size: Long) {
        // For example, 2048 becomes a short human-readable size from the platform formatter, while
        // 0 or -1 leaves the label blank.
        cacheSizeTv.text = if (size <= 0) "" else Formatter.formatFileSize(context, size)
    }

}
