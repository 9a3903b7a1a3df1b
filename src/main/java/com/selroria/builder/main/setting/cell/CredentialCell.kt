package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.CommonCellBinding
import com.selroria.builder.R

/**
 * 证书cell
 */
class CredentialCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: CommonCellBinding
    private val cellContext = context

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_credential, this, false)
        addView(view)
        // type_tv and value_tv must both exist in cell_credential. A missing one throws
        // NullPointerException with the resource name while the cell is still being built.
        val typeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.type_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.type_tv)
            )
        val valueTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.value_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.value_tv)
            )
        // The root of cell_credential must be a ConstraintLayout, or this cast throws.
        binding = CommonCellBinding(view as ConstraintLayout, typeTv, valueTv)
    }

}
