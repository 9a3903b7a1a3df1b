/*
 * Pull-to-refresh layout whose spinner uses the single color p60; only the XML-inflation
 * constructor is provided.
 */
package com.selroria.basic.ui

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selroria.basic.R

class RefreshLayout : SwipeRefreshLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setColorSchemeColors(context.getColor(R.color.p60))
    }
}
