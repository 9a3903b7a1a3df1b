/*
 * Binds the edit_text_captcha layout, an edit text and a text view under a ConstraintLayout. It
 * has a three-argument inflate so the layout can be built inside a parent. The one-argument form
 * delegates with a null parent and no attaching, and both forms end in bind, which checks the two
 * ids and casts them by index.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of edit_text_captcha. */
public final class EditTextCaptchaBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatEditText captchaEdt;
  public final AppCompatTextView fetchCaptchaTv;

  private EditTextCaptchaBinding(ConstraintLayout rootView,
      AppCompatEditText captchaEdt, AppCompatTextView fetchCaptchaTv) {
    this.rootView = rootView;
    this.captchaEdt = captchaEdt;
    this.fetchCaptchaTv = fetchCaptchaTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTextCaptchaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextCaptchaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot set to false lets the parent's LayoutParams type
    // read the root's layout_ attributes, and the addView call below then attaches the view by
    // hand. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_text_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextCaptchaBinding bind(View rootView) {
    int[] ids = {R.id.captcha_edt, R.id.fetch_captcha_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new EditTextCaptchaBinding((ConstraintLayout) rootView,
        (AppCompatEditText) views[0], (AppCompatTextView) views[1]);
  }
}
