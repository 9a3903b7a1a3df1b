/*
 * Wraps a view inflated from a layout into parent without attaching it, and looks up child views
 * by id through a cache, with helpers that throw when an id is missing.
 */
package app.viewholder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import f3.c1_2

class ItemViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : c1_2(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
    val viewCache = SparseArray<View?>()

    fun requireView(@IdRes id: Int): View {
        var view = findView(id)
        if (view != null)
            return view

        throw IllegalStateException("No view found with id $id")
    }

    /**
     * Only views that are found get cached, so an id absent from the layout is searched again on
     * every call.
     */
    fun findView(@IdRes id: Int): View? = viewCache[id] ?: a.findViewById<View?>(id)?.also {
        viewCache.put(id, it)
    }

    fun setGone(@IdRes id: Int, gone: Boolean) {
        // gone false makes the view VISIBLE, not its earlier visibility.
        requireView(id).setVisibility(if (gone) View.GONE else View.VISIBLE)
    }

    /**
     * A view that is not a TextView fails the cast with ClassCastException.
     */
    fun setText2(value: String?, @IdRes id: Int) {
        (requireView(id) as TextView).setText(value)
    }

}
