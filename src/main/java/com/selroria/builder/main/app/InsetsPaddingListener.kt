/*
 * A window-insets listener that turns system insets into spacing on the view it is attached to.
 * The integer mode picks the edge and whether padding or a bottom margin is changed. Some modes
 * add a fixed extra in dp.
 */
package com.selroria.builder.main.app

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.updatePadding
import util.InsetsUtil

class InsetsPaddingListener(@JvmField val mode: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // 0、1、2 及其它：顶部 padding；3：底部 padding；4、5、6：底部 margin。
        when (mode) {
            // updatePadding changes only the top and keeps the other three paddings as they are.
            0 -> view.updatePadding(top = InsetsUtil.topInset(insets))
            1 -> {
                val top = InsetsUtil.topInset(insets)
                view.updatePadding(top = top)
            }
            2 -> {
                // Adds a fixed dp(24) on top of the inset. If topInset is 80 and dp(24) returns
                // 72, the top padding becomes 152.
                val top = InsetsUtil.topInset(insets) + InsetsUtil.dp(24)
                view.updatePadding(top = top)
            }
            3 -> {
                val bottom = InsetsUtil.bottomInset(insets)
                view.updatePadding(bottom = bottom)
            }

            4 -> {
                // The view's layout params must be MarginLayoutParams, or this cast throws
                // ClassCastException.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = InsetsUtil.bottomInset(insets)
                // Reassigning the params is what makes the new margin take effect in the next
                // layout.
                view.layoutParams = params
            }

            5 -> {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = InsetsUtil.bottomInset(insets) + InsetsUtil.dp(12)
                view.layoutParams = params
            }

            6 -> {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = InsetsUtil.bottomInset(insets) + InsetsUtil.dp(12)
                view.layoutParams = params
            }

            else -> view.updatePadding(top = InsetsUtil.topInset(insets))
        }
        // Returns the insets unchanged, so they still pass on to other views.
        return insets
    }
}
