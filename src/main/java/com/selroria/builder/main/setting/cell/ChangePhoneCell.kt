/*
 * Settings row that inflates cell_change_phone and fills its text field through setPhone. The
 * field is looked up once in init and kept for later calls.
 */
package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.selroria.builder.R

/**
 * Settings row that shows the phone number.
 */
class ChangePhoneCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val phoneTv: AppCompatTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_change_phone, this, false)
        addView(view)
        // Throws at construction if the layout lacks phone_tv, so setPhone can rely on a non-null
        // field.
        phoneTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.phone_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.phone_tv)
            )
    }

    fun setPhone(phone: String) {
        // The string is shown as given, with no formatting or masking.
        phoneTv.text = phone
    }
}
