/*
 * Custom toolbar that inflates nav_bar into itself, builds a NavBarBinding by hand from the back
 * button and title views, and wires the back button to finish the hosting Activity. Window insets
 * on the inner layout go to InsetsPaddingListener. A missing back button or title throws during
 * construction, so the bar never exists half-built.
 */
package com.selroria.basic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import android.app.Activity
import com.selroria.basic.databinding.NavBarBinding

import com.selroria.basic.R
import com.selroria.builder.main.app.InsetsPaddingListener

class NavBar : FrameLayout {
    val binding: NavBarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.nav_bar, this, false)
            .also {
                addView(it)
            }
        // id tracks the last looked-up view, so the exception below names whichever one was
        // missing.
        var id = R.id.btn_back
        val backBtn: AppCompatImageButton? = ViewBindings.findChildViewById(root, id)
        if (backBtn != null) {
            val rootLayout = root as ConstraintLayout
            id = R.id.tv_title
            val titleTv: AppCompatTextView? = ViewBindings.findChildViewById(root, id)
            if (titleTv != null) {
                this.binding = NavBarBinding(
                    rootLayout,
                    backBtn,
                    rootLayout,
                    titleTv
                )

                backBtn.setOnClickListener {
                    // Does nothing when the bar's context is not itself an Activity, such as a
                    // wrapped context.
                    if (context is Activity) context.finish()
                }
                rootLayout.setOnApplyWindowInsetsListener(InsetsPaddingListener(7))
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            root.resources.getResourceName(id)
        ))
    }
}
