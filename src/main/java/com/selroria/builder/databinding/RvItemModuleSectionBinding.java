/*
 * Binds the rv_item_module_section layout: a LinearLayout root holding a nested RecyclerView and a
 * section title text view. The inflate overloads build the tree and pass it to bind, which looks
 * up both ids under the root and throws NullPointerException at the first one absent.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of rv_item_module_section. */
public final class RvItemModuleSectionBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * The binding sets no adapter or layout manager on this list; it only hands the view out.
   */
  public final RecyclerView moduleRv;
  public final AppCompatTextView moduleSectionTv;

  private RvItemModuleSectionBinding(LinearLayout rootView, RecyclerView moduleRv,
      AppCompatTextView moduleSectionTv) {
    this.rootView = rootView;
    this.moduleRv = moduleRv;
    this.moduleSectionTv = moduleSectionTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemModuleSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemModuleSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the row is added to it solely when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rv_item_module_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemModuleSectionBinding bind(View rootView) {
    // module_rv sits at index 0 and is cast to RecyclerView, module_section_tv at index 1 to
    // AppCompatTextView, so both lists must keep the same order.
    int[] ids = {R.id.module_rv, R.id.module_section_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new RvItemModuleSectionBinding((LinearLayout) rootView, (RecyclerView) views[0],
        (AppCompatTextView) views[1]);
  }
}
