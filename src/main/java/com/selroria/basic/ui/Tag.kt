/*
 * Small label text view: fixed 17dp height, centered 12sp text in color n10 on the tag_shape
 * background, with 4dp horizontal padding and the layout's vertical padding kept.
 */
package com.selroria.basic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.selroria.basic.R

import util.InsetsUtil

class Tag : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setHeight(InsetsUtil.dp(17))
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(context.getColor(R.color.n10))
        setBackgroundResource(R.drawable.tag_shape)
        setPadding(InsetsUtil.dp(4), paddingTop, InsetsUtil.dp(4), paddingBottom)
    }
}
