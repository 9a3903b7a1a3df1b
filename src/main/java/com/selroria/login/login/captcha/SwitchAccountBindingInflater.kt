/*
 * Builds the switch-account dialog's view binding by hand: it inflates the layout without a
 * parent, looks up four required children and fails fast naming the first one missing. The
 * companion INSTANCE lets callers reuse one stateless inflater.
 */
package com.selroria.login.login.captcha

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selroria.login.R
import com.selroria.login.databinding.DialogFragmentSwitchAccountBinding

class SwitchAccountBindingInflater: (LayoutInflater) -> DialogFragmentSwitchAccountBinding {

    override fun invoke(inflater: LayoutInflater): DialogFragmentSwitchAccountBinding {
        // Passing null with attachToRoot false returns the layout root itself, which the binding
        // later casts to ConstraintLayout, so a different root type throws ClassCastException.
        val rootView = inflater.inflate(R.layout.dialog_fragment_switch_account, null, false)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_close)
        val rvContent = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_content)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_title)
        val viewDivider = ViewBindings.findChildViewById<View>(rootView, R.id.view_divider)
        if (ivClose == null || rvContent == null || tvTitle == null || viewDivider == null) {
            // The checks run in the order ivClose, rvContent, tvTitle, viewDivider, so only the
            // first absent view is reported even if several are missing.
            val missingId = if(ivClose == null) R.id.iv_close else if(rvContent == null) R.id.rv_content else if(tvTitle == null) R.id.tv_title else R.id.view_divider
            val missingView = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingView")
        }
        return DialogFragmentSwitchAccountBinding(
            rootView as androidx.constraintlayout.widget.ConstraintLayout, ivClose, rvContent,
                tvTitle
        )
    }

    companion object {
        @JvmField
        val INSTANCE = SwitchAccountBindingInflater()
    }
}
