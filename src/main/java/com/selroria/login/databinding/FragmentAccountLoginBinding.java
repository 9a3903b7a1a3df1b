/*
 * Binds the fragment_account_login layout to twelve fields: account, password, scope and image
 * captcha inputs, their title text views, a hint, the login button and two Groups. Every id that
 * bind checks becomes a field, so the array and the constructor's parameter list line up one to
 * one. inflate creates the layout with no parent. bind looks up each id in order, throws a
 * NullPointerException naming the first one missing, then casts views[0] through views[11] to the
 * field types.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.ClearableEditText;
import com.selroria.basic.ui.PasswordEditText;
import com.selroria.login.R;
import com.selroria.login.login.ImgCaptchaEditText;

/** Binding of fragment_account_login. */
public final class FragmentAccountLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ClearableEditText accountEdt;
  public final AppCompatTextView accountTitle;
  public final AppCompatTextView captchaTitle;
  public final AppCompatTextView hintTv;
  public final ImgCaptchaEditText imgCaptchaEdt;
  public final Group imgCaptchaGroup;
  public final AppCompatButton loginBtn;
  public final PasswordEditText passwordEdt;
  public final AppCompatTextView passwordTitle;
  public final ClearableEditText scopeEdt;
  public final Group scopeGroup;
  public final AppCompatTextView scopeTitle;

  private FragmentAccountLoginBinding(ConstraintLayout rootView,
      ClearableEditText accountEdt, AppCompatTextView accountTitle, AppCompatTextView captchaTitle,
      AppCompatTextView hintTv, ImgCaptchaEditText imgCaptchaEdt, Group imgCaptchaGroup,
      AppCompatButton loginBtn, PasswordEditText passwordEdt, AppCompatTextView passwordTitle,
      ClearableEditText scopeEdt, Group scopeGroup, AppCompatTextView scopeTitle) {
    this.rootView = rootView;
    this.accountEdt = accountEdt;
    this.accountTitle = accountTitle;
    this.captchaTitle = captchaTitle;
    this.hintTv = hintTv;
    this.imgCaptchaEdt = imgCaptchaEdt;
    this.imgCaptchaGroup = imgCaptchaGroup;
    this.loginBtn = loginBtn;
    this.passwordEdt = passwordEdt;
    this.passwordTitle = passwordTitle;
    this.scopeEdt = scopeEdt;
    this.scopeGroup = scopeGroup;
    this.scopeTitle = scopeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAccountLoginBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout params.
    return bind(inflater.inflate(R.layout.fragment_account_login, null, false));
  }

  public static FragmentAccountLoginBinding bind(View rootView) {
    // The ids are in alphabetical order, and each position is the constructor argument of the same
    // index; for example, index 4 (img_captcha_edt) must be an ImgCaptchaEditText, and indexes 5
    // and 10 must be Groups.
    int[] ids = {
        R.id.account_edt, R.id.account_title, R.id.captcha_title, R.id.hint_tv,
        R.id.img_captcha_edt, R.id.img_captcha_group, R.id.login_btn, R.id.password_edt,
        R.id.password_title, R.id.scope_edt, R.id.scope_group, R.id.scope_title
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // A ClassCastException here means the layout placed a different view class under one of these
    // ids, such as a plain edit text where a ClearableEditText is expected.
    return new FragmentAccountLoginBinding((ConstraintLayout) rootView,
        (ClearableEditText) views[0], (AppCompatTextView) views[1], (AppCompatTextView) views[2],
        (AppCompatTextView) views[3], (ImgCaptchaEditText) views[4], (Group) views[5],
        (AppCompatButton) views[6], (PasswordEditText) views[7], (AppCompatTextView) views[8],
        (ClearableEditText) views[9], (Group) views[10], (AppCompatTextView) views[11]);
  }
}
