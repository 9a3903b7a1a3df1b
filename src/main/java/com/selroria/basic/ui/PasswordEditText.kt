package com.selroria.basic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.listeners.ClickHandler

import com.selroria.basic.R

import databinding.CommonCellBinding

class PasswordEditText : FrameLayout {

    constructor(context: Context) : this(context, null)

    /**
     * Assigned only on the success path; otherwise the constructor throws, so getEditText never
     * sees it unset.
     */
    private val editText: ClearableEditText

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.edit_text_password, this, false)
            .also {
                addView(it)
            }
        // id holds the last lookup, so the error names the missing view.
        var id = R.id.edit_text
        val text: ClearableEditText? = ViewBindings.findChildViewById(root, id)
        if (text != null) {
            id = R.id.eye_iv
            val eyeIv: AppCompatImageView? = ViewBindings.findChildViewById(root, id)
            if (eyeIv != null) {
                // This binding is local; only the eye click handler keeps a reference to it.
                val binding = CommonCellBinding(root as ConstraintLayout, text, eyeIv, 3)
                editText = text
                eyeIv.setOnClickListener(ClickHandler(17, binding))
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            root.resources.getResourceName(id)
        ))
    }


    fun getEditText(): ClearableEditText {
        return editText
    }
}
