/*
 * Binds the rv_item_module_menu layout: a FrameLayout root, a checked indicator kept as a plain
 * View and a name text view. inflate hands the new tree to bind, which requires both ids to be
 * present and throws NullPointerException naming the first one missing.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of rv_item_module_menu. */
public final class RvItemModuleMenuBinding implements ViewBinding {
  private final FrameLayout rootView;
  /**
   * Typed as View rather than a subclass, so bind casts nothing for it and any widget type with
   * this id is accepted.
   */
  public final View moduleMenuCheckedIndicator;
  public final AppCompatTextView moduleMenuNameTv;

  private RvItemModuleMenuBinding(FrameLayout rootView, View moduleMenuCheckedIndicator,
      AppCompatTextView moduleMenuNameTv) {
    this.rootView = rootView;
    this.moduleMenuCheckedIndicator = moduleMenuCheckedIndicator;
    this.moduleMenuNameTv = moduleMenuNameTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RvItemModuleMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemModuleMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_module_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemModuleMenuBinding bind(View rootView) {
    int[] ids = {R.id.module_menu_checked_indicator, R.id.module_menu_name_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // views[0] goes in uncast while views[1] is cast to AppCompatTextView, so only the name's
    // widget type is checked here.
    return new RvItemModuleMenuBinding((FrameLayout) rootView, views[0], (AppCompatTextView) views[1]);
  }
}
