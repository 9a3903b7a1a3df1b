/*
 * Binds the fragment_captcha_login layout and keeps its captcha input, hint text, login button and
 * phone input under a ConstraintLayout root. bind checks six ids but stores only four, so
 * captcha_title and phone_title must be present even though no field refers to them. inflate
 * builds the layout without a parent and binds it.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.ClearableEditText;
import com.selroria.login.R;
import com.selroria.login.login.CaptchaEditText;

/** Binding of fragment_captcha_login. */
public final class FragmentCaptchaLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final CaptchaEditText captchaEdt;
  public final AppCompatTextView hintTv;
  public final AppCompatButton loginBtn;
  public final ClearableEditText phoneEdt;

  public FragmentCaptchaLoginBinding(ConstraintLayout rootView,
      CaptchaEditText captchaEdt, AppCompatTextView hintTv, AppCompatButton loginBtn,
      ClearableEditText phoneEdt) {
    this.rootView = rootView;
    this.captchaEdt = captchaEdt;
    this.hintTv = hintTv;
    this.loginBtn = loginBtn;
    this.phoneEdt = phoneEdt;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCaptchaLoginBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_captcha_login, null, false));
  }

  public static FragmentCaptchaLoginBinding bind(View rootView) {
    // Index map for the return: 0 captcha_edt, 2 hint_tv, 3 login_btn, 4 phone_edt. Indexes 1 and
    // 5 hold the two titles and are dropped.
    int[] ids = {
        R.id.captcha_edt, R.id.captcha_title, R.id.hint_tv, R.id.login_btn, R.id.phone_edt,
        R.id.phone_title
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The captcha input must be a CaptchaEditText and the phone input a ClearableEditText, or this
    // cast throws.
    return new FragmentCaptchaLoginBinding((ConstraintLayout) rootView,
        (CaptchaEditText) views[0], (AppCompatTextView) views[2], (AppCompatButton) views[3],
        (ClearableEditText) views[4]);
  }
}
