/*
 * Binds the vp_item_common_module layout, whose root view is itself a RecyclerView, so bind looks
 * up no child and cannot fail on a missing id. Both fields refer to the same object.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selroria.builder.R;

/** Binding of vp_item_common_module. */
public final class VpItemCommonModuleBinding implements ViewBinding {
  private final RecyclerView rootView;
  public final RecyclerView recyclerView;

  private VpItemCommonModuleBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static VpItemCommonModuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VpItemCommonModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_item_common_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VpItemCommonModuleBinding bind(View rootView) {
    // The one root is passed twice, so recyclerView and getRoot() return the same RecyclerView; a
    // root that is not a RecyclerView throws ClassCastException.
    return new VpItemCommonModuleBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
