/*
 * Overlay that switches between a loading view and an empty view with a hint message, both
 * inflated from state_view. The constructor binds the empty layout and its hint text, then the
 * loading layout. If a view is missing it throws with that view's resource name; otherwise it ends
 * in the loading state. showLoadingState and showEmptyState each make the whole view visible and
 * swap which child is shown.
 */
package com.selroria.basic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings

import com.selroria.basic.databinding.StateViewBinding
import com.selroria.basic.databinding.StateViewEmptyBinding
import com.selroria.basic.databinding.StateViewLoadingBinding

import com.selroria.basic.R

/**
 * 异步页面的相关状态展示
 */
class StateView : FrameLayout {

    val binding: StateViewBinding
    val emptyBinding: StateViewEmptyBinding
    val loadingBinding: StateViewLoadingBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.state_view, this, false)
            .also {
                addView(it)
            }
        // id is reused for each lookup, so the final exception names the view that was not found.
        var id: Int = R.id.empty_layout
        val emptyView: View? = ViewBindings.findChildViewById(root, id)
        if (emptyView != null) {
            val hintId = R.id.hint_tv
            val hintTv: AppCompatTextView = ViewBindings.findChildViewById(emptyView, hintId)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    emptyView.resources.getResourceName(hintId)
                ))
            // The casts here and below fail if the layout roots stop being LinearLayout and
            // FrameLayout.
            val empty = StateViewEmptyBinding(
                emptyView as LinearLayout,
                hintTv
            )
            id = R.id.loading_layout
            val loadingLayout: View? = ViewBindings.findChildViewById(root, id)
            if (loadingLayout != null) {
                val loading = StateViewLoadingBinding(loadingLayout as FrameLayout)
                binding = StateViewBinding(
                    root as FrameLayout,
                    empty,
                    loading
                )
                emptyBinding = empty
                loadingBinding = loading
                showLoadingState()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            root.resources.getResourceName(id)
        ))
    }

    fun showLoadingState() {
        visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden child's layout space, so switching states
        // does not resize the view.
        emptyBinding.root.visibility = View.INVISIBLE
        loadingBinding.root.visibility = View.VISIBLE
    }


    fun showEmptyState(message: String?) {
        visibility = View.VISIBLE
        loadingBinding.root.visibility = View.INVISIBLE
        emptyBinding.root.visibility = View.VISIBLE
        // Null, empty or whitespace-only messages fall back to hint_empty; for example "  " shows
        // the default text.
        emptyBinding.hintTv.text =
            if (message != null && !message.isBlank()) message
            else context.getString(R.string.hint_empty)
    }
}
