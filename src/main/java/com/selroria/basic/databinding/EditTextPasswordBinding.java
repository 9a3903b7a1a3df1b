/*
 * Binds the edit_text_password layout, which holds a ClearableEditText and an eye image view
 * inside a ConstraintLayout. The short inflate calls the three-argument one with no parent. That
 * one inflates the layout, attaches it to the parent if asked, and hands the inflated root to
 * bind, which looks up both children or throws.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;
import com.selroria.basic.ui.ClearableEditText;

/** Binding of edit_text_password. */
public final class EditTextPasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ClearableEditText editText;
  public final AppCompatImageView eyeIv;

  public EditTextPasswordBinding(ConstraintLayout rootView,
      ClearableEditText editText, AppCompatImageView eyeIv) {
    this.rootView = rootView;
    this.editText = editText;
    this.eyeIv = eyeIv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTextPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot set to false and added by hand afterwards.
   * Inflating with attach set to true would return the parent, not the new root, and bind would
   * then search the wrong view.
   */
  public static EditTextPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextPasswordBinding bind(View rootView) {
    // edit_text is at index 0 and eye_iv is at index 1; the casts below follow this order.
    int[] ids = {R.id.edit_text, R.id.eye_iv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new EditTextPasswordBinding((ConstraintLayout) rootView,
        (ClearableEditText) views[0], (AppCompatImageView) views[1]);
  }
}
