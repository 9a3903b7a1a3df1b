/*
 * Binds the dialog_fragment_bind_account layout to fields for its account, password and scope
 * inputs, its cancel, confirm and close controls, a Group and a title. bind requires twelve ids,
 * among them three titles and a divider, but only eight of the views become fields. The first
 * missing id ends bind with a NullPointerException naming it. inflate creates the layout with no
 * parent and then binds it.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.ClearableEditText;
import com.selroria.basic.ui.PasswordEditText;
import com.selroria.login.R;

/** Binding of dialog_fragment_bind_account. */
public final class DialogFragmentBindAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ClearableEditText accountEdt;
  public final AppCompatButton cancelBtn;
  public final AppCompatButton confirmBtn;
  public final AppCompatImageView ivClose;
  public final PasswordEditText passwordEdt;
  public final ClearableEditText scopeEdt;
  public final Group scopeGroup;
  public final AppCompatTextView tvTitle;

  private DialogFragmentBindAccountBinding(ConstraintLayout rootView,
      ClearableEditText accountEdt, AppCompatButton cancelBtn, AppCompatButton confirmBtn,
      AppCompatImageView ivClose, PasswordEditText passwordEdt, ClearableEditText scopeEdt,
      Group scopeGroup, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.accountEdt = accountEdt;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.ivClose = ivClose;
    this.passwordEdt = passwordEdt;
    this.scopeEdt = scopeEdt;
    this.scopeGroup = scopeGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentBindAccountBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_fragment_bind_account, null, false));
  }

  public static DialogFragmentBindAccountBinding bind(View rootView) {
    // Index map used by the return below: 0 account_edt, 2 cancel_btn, 3 confirm_btn, 4 iv_close,
    // 5 password_edt, 7 scope_edt, 8 scope_group, 10 tv_title. Indexes 1, 6, 9 and 11 are looked
    // up only to prove they exist.
    int[] ids = {
        R.id.account_edt, R.id.account_title, R.id.cancel_btn, R.id.confirm_btn, R.id.iv_close,
        R.id.password_edt, R.id.password_title, R.id.scope_edt, R.id.scope_group, R.id.scope_title,
        R.id.tv_title, R.id.view_divider
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Adding an id anywhere except the end of the array shifts these indexes, so every cast must
    // be renumbered along with it.
    return new DialogFragmentBindAccountBinding((ConstraintLayout) rootView,
        (ClearableEditText) views[0], (AppCompatButton) views[2], (AppCompatButton) views[3],
        (AppCompatImageView) views[4], (PasswordEditText) views[5], (ClearableEditText) views[7],
        (Group) views[8], (AppCompatTextView) views[10]);
  }
}
