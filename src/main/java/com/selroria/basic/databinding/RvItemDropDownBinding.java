/*
 * Binds the rv_item_drop_down row layout: a check image and a content text inside a
 * ConstraintLayout. bind finds the two children by id and throws on the first one that is missing.
 * itemLayout is the root itself, so it needs no lookup.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;

/** Binding of rv_item_drop_down. */
public final class RvItemDropDownBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView checkedIv;
  public final AppCompatTextView contentTv;
  public final ConstraintLayout itemLayout;

  private RvItemDropDownBinding(ConstraintLayout rootView,
      AppCompatImageView checkedIv, AppCompatTextView contentTv, ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.checkedIv = checkedIv;
    this.contentTv = contentTv;
    this.itemLayout = itemLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemDropDownBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.rv_item_drop_down, null, false));
  }

  public static RvItemDropDownBinding bind(View rootView) {
    // There are two ids for three views. itemLayout is taken from rootView, so only checked_iv at
    // index 0 and content_tv at index 1 are searched for.
    int[] ids = {R.id.checked_iv, R.id.content_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView and itemLayout are the same object. Click listeners or changes set on one of them
    // apply to the whole row.
    return new RvItemDropDownBinding((ConstraintLayout) rootView,
        (AppCompatImageView) views[0], (AppCompatTextView) views[1], (ConstraintLayout) rootView);
  }
}
