package com.selroria.builder.main.setting.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.CardListBinding
import com.selroria.builder.R

/**
 * Settings row that shows the phone number. The root of cell_change_phone must be a
 * ConstraintLayout, or the cast below throws ClassCastException.
 */
class ChangePhoneCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: CardListBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_change_phone, this, false)
        addView(view)
        val phoneTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.phone_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.phone_tv)
            )
        binding = CardListBinding(view as ConstraintLayout, phoneTv, 0)
    }

    /**
     * Replaces the text as given, so an empty string leaves a blank value.
     */
    fun setPhone(phone: String) {
        binding.textView.text = phone
    }
}
