/*
 * Binds the edit_text_img_captcha layout: an edit text and an image view under a ConstraintLayout
 * root. Both inflate forms lead to bind. The three-argument form uses the given parent for layout
 * params and adds the root to it only when asked. bind resolves the two ids in order and throws on
 * the first one missing.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of edit_text_img_captcha. */
public final class EditTextImgCaptchaBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatEditText imgCaptchaEdt;
  public final AppCompatImageView imgCaptchaIv;

  private EditTextImgCaptchaBinding(ConstraintLayout rootView,
      AppCompatEditText imgCaptchaEdt, AppCompatImageView imgCaptchaIv) {
    this.rootView = rootView;
    this.imgCaptchaEdt = imgCaptchaEdt;
    this.imgCaptchaIv = imgCaptchaIv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTextImgCaptchaBinding inflate(LayoutInflater inflater) {
    // A null parent with false skips both the layout params and the addView call.
    return inflate(inflater, null, false);
  }

  public static EditTextImgCaptchaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_img_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextImgCaptchaBinding bind(View rootView) {
    // views[0] must be the edit text and views[1] the image view, as the casts below assume.
    int[] ids = {R.id.img_captcha_edt, R.id.img_captcha_iv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new EditTextImgCaptchaBinding((ConstraintLayout) rootView,
        (AppCompatEditText) views[0], (AppCompatImageView) views[1]);
  }
}
