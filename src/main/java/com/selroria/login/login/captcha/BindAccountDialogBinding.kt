/*
 * Builds the view binding for the bind-account dialog by inflating its layout without a parent and
 * then looking up each child view by ID. Each lookup is checked right away, in order, so a layout
 * that lacks any listed ID fails fast with a NullPointerException naming that resource. A binding
 * with null fields is never produced. The returned binding holds the root ConstraintLayout along
 * with the account, password and scope inputs, both buttons, the close icon, the scope group and
 * the title.
 */
package com.selroria.login.login.captcha

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.selroria.basic.ui.ClearableEditText
import com.selroria.basic.ui.PasswordEditText
import com.selroria.login.R
import com.selroria.login.databinding.DialogFragmentBindAccountBinding

internal object BindAccountDialogBinding {
  @JvmStatic
  fun inflate(inflater: LayoutInflater): DialogFragmentBindAccountBinding {
    // Passing a null parent with attachToParent false returns the unattached root, so the caller
    // must attach rootView itself, and the root's layout params are not resolved against any
    // container.
    val rootView = inflater.inflate(R.layout.dialog_fragment_bind_account, null, false)
    val accountEdtId = R.id.account_edt
    // findChildViewById searches the inflated hierarchy and returns null when no descendant has
    // this ID.
    val accountEdt: ClearableEditText? = ViewBindings.findChildViewById(rootView, accountEdtId)
    if (accountEdt == null) {
      // getResourceName turns the integer ID into its package:type/entry name, so the crash
      // message shows which view is missing.
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(accountEdtId)))
    }
    val accountTitleId = R.id.account_title
    val accountTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, accountTitleId)
    if (accountTitle == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(accountTitleId)))
    }
    val cancelBtnId = R.id.cancel_btn
    val cancelBtn: AppCompatButton? = ViewBindings.findChildViewById(rootView, cancelBtnId)
    if (cancelBtn == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(cancelBtnId)))
    }
    val confirmBtnId = R.id.confirm_btn
    val confirmBtn: AppCompatButton? = ViewBindings.findChildViewById(rootView, confirmBtnId)
    if (confirmBtn == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(confirmBtnId)))
    }
    val ivCloseId = R.id.iv_close
    val ivClose: AppCompatImageView? = ViewBindings.findChildViewById(rootView, ivCloseId)
    if (ivClose == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(ivCloseId)))
    }
    val passwordEdtId = R.id.password_edt
    val passwordEdt: PasswordEditText? = ViewBindings.findChildViewById(rootView, passwordEdtId)
    if (passwordEdt == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(passwordEdtId)))
    }
    val passwordTitleId = R.id.password_title
    val passwordTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, passwordTitleId)
    if (passwordTitle == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(passwordTitleId)))
    }
    val scopeEdtId = R.id.scope_edt
    val scopeEdt: ClearableEditText? = ViewBindings.findChildViewById(rootView, scopeEdtId)
    if (scopeEdt == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(scopeEdtId)))
    }
    val scopeGroupId = R.id.scope_group
    // Group is a ConstraintLayout helper that is itself a View, so it is found the same way and
    // can toggle its referenced views together.
    val scopeGroup: Group? = ViewBindings.findChildViewById(rootView, scopeGroupId)
    if (scopeGroup == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(scopeGroupId)))
    }
    val scopeTitleId = R.id.scope_title
    val scopeTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, scopeTitleId)
    if (scopeTitle == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(scopeTitleId)))
    }
    val tvTitleId = R.id.tv_title
    val tvTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, tvTitleId)
    if (tvTitle == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(tvTitleId)))
    }
    val viewDividerId = R.id.view_divider
    val viewDivider: View? = ViewBindings.findChildViewById(rootView, viewDividerId)
    if (viewDivider == null) {
      throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(viewDividerId)))
    }
    // This cast throws ClassCastException if the layout's root element is anything other than a
    // ConstraintLayout.
    return DialogFragmentBindAccountBinding(
      rootView = rootView as ConstraintLayout,
      accountEdt = accountEdt,
      cancelBtn = cancelBtn,
      confirmBtn = confirmBtn,
      ivClose = ivClose,
      passwordEdt = passwordEdt,
      scopeEdt = scopeEdt,
      scopeGroup = scopeGroup,
      tvTitle = tvTitle
    )
  }
}
