/*
 * Binds the activity_login layout and keeps four of its text views as fields under a
 * ConstraintLayout root. bind checks six ids, including container_fragment and login_title_tv, so
 * the layout must contain all six or bind throws. Only four of the views it finds reach the
 * constructor.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView accountLoginTv;
  public final AppCompatTextView addressTv;
  public final AppCompatTextView captchaLoginTv;
  public final AppCompatTextView registerTv;

  public ActivityLoginBinding(ConstraintLayout rootView,
      AppCompatTextView accountLoginTv, AppCompatTextView addressTv,
      AppCompatTextView captchaLoginTv, AppCompatTextView registerTv) {
    this.rootView = rootView;
    this.accountLoginTv = accountLoginTv;
    this.addressTv = addressTv;
    this.captchaLoginTv = captchaLoginTv;
    this.registerTv = registerTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Positions matter here: views[3] and views[4] are only checked, and the register text view
    // sits at index 5, which is why the constructor call jumps from index 2 to index 5.
    int[] ids = {
        R.id.account_login_tv, R.id.address_tv, R.id.captcha_login_tv, R.id.container_fragment,
        R.id.login_title_tv, R.id.register_tv
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast to ConstraintLayout, so any other root type throws a ClassCastException.
    return new ActivityLoginBinding((ConstraintLayout) rootView,
        (AppCompatTextView) views[0], (AppCompatTextView) views[1], (AppCompatTextView) views[2],
        (AppCompatTextView) views[5]);
  }
}
