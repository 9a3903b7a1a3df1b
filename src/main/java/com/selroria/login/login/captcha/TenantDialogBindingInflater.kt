/*
 * Builds the switch-tenant dialog binding by inflating its layout detached and resolving four
 * child views by ID. A missing child raises NullPointerException with its resource name. The
 * shared INSTANCE can serve every call because the class holds no state.
 */
package com.selroria.login.login.captcha

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selroria.login.R
import com.selroria.login.databinding.DialogFragmentSwitchTenantBinding

class TenantDialogBindingInflater: (LayoutInflater) -> DialogFragmentSwitchTenantBinding {

    override fun invoke(inflater: LayoutInflater): DialogFragmentSwitchTenantBinding {
        // The detached root returned here is cast to ConstraintLayout below, so the layout's root
        // element must be one.
        val rootView = inflater.inflate(R.layout.dialog_fragment_switch_tenant, null, false)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_close)
        val rvContent = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_content)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_title)
        val viewDivider = ViewBindings.findChildViewById<View>(rootView, R.id.view_divider)
        if (ivClose == null || rvContent == null || tvTitle == null || viewDivider == null) {
            // If, for example, rvContent and tvTitle are both absent, the message names only
            // rv_content.
            val missingId = if(ivClose == null) R.id.iv_close else if(rvContent == null) R.id.rv_content else if(tvTitle == null) R.id.tv_title else R.id.view_divider
            val missingView = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingView")
        }
        return DialogFragmentSwitchTenantBinding(
            rootView as ConstraintLayout, ivClose, rvContent,
                tvTitle
        )
    }

    companion object {
        /**
         * JvmField exposes INSTANCE to Java callers as a plain static field.
         */
        @JvmField
        val INSTANCE = TenantDialogBindingInflater()
    }
}
