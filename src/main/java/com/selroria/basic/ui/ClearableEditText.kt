/*
 * Text field that shows a clear icon at its end while it has focus and non-empty text, and empties
 * itself when that icon is tapped. updateClearIcon sets the icon and recomputes touchArea, which
 * onTouchEvent reads on finger-up; clearing re-runs updateClearIcon through the text listener,
 * hiding the icon again.
 */
package com.selroria.basic.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

import com.selroria.basic.R

import util.InsetsUtil

/**
 * 可清空内容的EditText
 */
class ClearableEditText : AppCompatEditText {
    /**
     * Null while the icon is hidden, so taps are ignored then.
     */
    private var touchArea: Rect? = null
    private val clearIcon = context.getDrawable(R.drawable.ic_clear)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The clear icon follows every text change and every focus change.
        doAfterTextChanged { updateClearIcon() }
        onFocusChangeListener =
            OnFocusChangeListener { _, _ -> updateClearIcon() }

        // 设置文字与icon之间间距
        compoundDrawablePadding = InsetsUtil.dp(8)
    }

    private fun setupTouchArea(icon: Drawable) {
        icon.bounds = Rect(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        // Full-height strip as wide as the icon, ending at paddingEnd: width 300, icon 24 and
        // paddingEnd 16 give x from 260 to 284.
        touchArea = Rect(
            width - icon.bounds.width() - paddingEnd,
            0,
            width - paddingEnd,
            height,
        )
    }

    /**
     * 是否显示清空内容的icon
     */
    fun updateClearIcon() {
        val empty = text.isNullOrEmpty()
        val needDisplay = !empty && isFocused
        var icon: Drawable? = null
        // Reset before deciding, so a hidden icon leaves no stale tap area.
        touchArea = null
        if (needDisplay && clearIcon != null) {
            icon = clearIcon
            setupTouchArea(clearIcon)
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val area = touchArea
            if (area != null && area.contains(event.x.toInt(), event.y.toInt())) {
                setText("")
            }
        }
        // The event still reaches the superclass, so normal cursor and focus handling continues
        // after a clear.
        return super.onTouchEvent(event)
    }
}
