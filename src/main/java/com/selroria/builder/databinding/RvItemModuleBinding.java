/*
 * Binds the rv_item_module layout: a LinearLayout root with a module icon and a module name
 * beneath it. Both inflate overloads route through bind, which finds each id beneath the root and
 * stops at the first absent one with a NullPointerException naming it.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of rv_item_module. */
public final class RvItemModuleBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AppCompatImageView moduleIv;
  public final AppCompatTextView moduleTv;

  private RvItemModuleBinding(LinearLayout rootView, AppCompatImageView moduleIv,
      AppCompatTextView moduleTv) {
    this.rootView = rootView;
    this.moduleIv = moduleIv;
    this.moduleTv = moduleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemModuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemModuleBinding bind(View rootView) {
    // Index 0 is read as the image view and index 1 as the text view, so this order and the casts
    // in the constructor call must change together.
    int[] ids = {R.id.module_iv, R.id.module_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast to LinearLayout, so a layout whose root is another type fails here with
    // ClassCastException.
    return new RvItemModuleBinding((LinearLayout) rootView, (AppCompatImageView) views[0],
        (AppCompatTextView) views[1]);
  }
}
