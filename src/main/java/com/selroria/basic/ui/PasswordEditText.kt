/*
 * Password field built from edit_text_password: a ClearableEditText plus an eye icon that toggles
 * masking. The constructor looks up both views and throws naming the first missing one. On success
 * only the edit text is kept, exposed through getEditText. The starting mask state and icon come
 * from the layout, and each tap flips both together.
 */
package com.selroria.basic.ui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.selroria.basic.R

class PasswordEditText : FrameLayout {

    constructor(context: Context) : this(context, null)

    /**
     * Assigned only on the success path; every other path throws, so it is never read unset.
     */
    private val editText: ClearableEditText

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.edit_text_password, this, false)
            .also {
                addView(it)
            }
        var id = R.id.edit_text
        val text: ClearableEditText? = ViewBindings.findChildViewById(root, id)
        if (text != null) {
            id = R.id.eye_iv
            val eyeIv: AppCompatImageView? = ViewBindings.findChildViewById(root, id)
            if (eyeIv != null) {
                editText = text
                eyeIv.setOnClickListener {
                    // When the InputType.TYPE_TEXT_VARIATION_PASSWORD bit is set, the
                    // field becomes plain text with the open-eye icon; otherwise it is masked.
                    if (text.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                        // Assigning inputType replaces the whole value, so any other input flags
                        // set in the layout are dropped by either branch.
                        text.inputType = InputType.TYPE_CLASS_TEXT
                        eyeIv.setImageResource(R.drawable.ic_eye)
                    } else {
                        text.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        eyeIv.setImageResource(R.drawable.ic_eye_close)
                    }
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            root.resources.getResourceName(id)
        ))
    }


    /**
     * Callers reach the text and its listeners through this inner field rather than through the
     * FrameLayout.
     */
    fun getEditText(): ClearableEditText {
        return editText
    }
}
