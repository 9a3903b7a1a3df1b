/*
 * Inflates or wraps the rv_item_address layout and exposes its check image and two text views,
 * with the ConstraintLayout root returned by getRoot; inflate passes the unattached view to bind,
 * which does every lookup before building the binding.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of rv_item_address. */
public final class RvItemAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView ivChecked;
  public final AppCompatTextView tvName;
  public final AppCompatTextView tvUrl;

  private RvItemAddressBinding(ConstraintLayout rootView,
      AppCompatImageView ivChecked, AppCompatTextView tvName, AppCompatTextView tvUrl) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
    this.tvUrl = tvUrl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemAddressBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.rv_item_address, null, false));
  }

  public static RvItemAddressBinding bind(View rootView) {
    // The order of this array fixes each view's index: views[0] is cast to the image view, and
    // views[1] and views[2] to the name and URL text views, so a new id must be added here and in
    // the constructor call alike.
    int[] ids = {R.id.iv_checked, R.id.tv_name, R.id.tv_url};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The first missing id stops the loop and names itself in the message; ids after it are
        // not checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new RvItemAddressBinding((ConstraintLayout) rootView,
        (AppCompatImageView) views[0], (AppCompatTextView) views[1], (AppCompatTextView) views[2]);
  }
}
