package com.selroria.basic.ui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import com.selroria.basic.R

/** The busy indicator a screen shows while a task with loading runs. */
class LoadingHelper(private val context: Context) {
    val dialog = lazy {
        Dialog(context, R.style.BusyIndicator).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
    }

    fun show(message: String?) {
        dialog.value.setTitle(message)
        dialog.value.show()
    }
}
