package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.selroria.basic.R as BasicR
import com.selroria.builder.R

/**
 * 证书cell
 */
class CredentialCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val typeTv: AppCompatTextView
    private val valueTv: AppCompatTextView
    private val cellContext = context

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_credential, this, false)
        addView(view)
        // type_tv and value_tv must both exist in cell_credential. A missing one throws
        // NullPointerException with the resource name while the cell is still being built.
        typeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.type_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.type_tv)
            )
        valueTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.value_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.value_tv)
            )
    }

    /**
     * Shows the credential's kind and value; a null value shows "未绑定". A null or blank value is
     * dimmed with n70, a blank but non-null value is still shown as is.
     */
    fun setCredential(type: String, value: String?) {
        typeTv.text = type
        valueTv.text = value ?: "未绑定"
        valueTv.setTextColor(cellContext.getColor(if (!value.isNullOrBlank()) BasicR.color.n90 else BasicR.color.n70))
    }

}
