package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.CardListBinding
import com.selroria.builder.R
import util.ActivityTracker

class ClearCacheCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: CardListBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_clear_cache, this, false)
        addView(view)
        val cacheSizeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.cache_size_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cache_size_tv)
            )
        // The root of cell_clear_cache must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        binding = CardListBinding(view as ConstraintLayout, cacheSizeTv, 1)
    }

    /**
     * Zero or negative sizes show an empty label instead of a formatted zero. Only positive sizes
     * go through ActivityTracker.formatSize.
     */
    fun setCacheSize(size: Long) {
        binding.textView.text = if (size <= 0) "" else ActivityTracker.formatSize(size)
    }

}
