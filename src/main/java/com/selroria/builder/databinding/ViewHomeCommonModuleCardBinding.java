/*
 * Binds the view_home_common_module_card layout: a FrameLayout root holding an add button, a
 * container, a dots indicator, a ViewPager2 and a circular progress indicator. The inflate
 * overloads build the tree and pass it to bind, which looks up all five ids under the root and
 * throws NullPointerException naming the first one not found, so no field of a returned binding is
 * null.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import com.selroria.builder.R;

/** Binding of view_home_common_module_card. */
public final class ViewHomeCommonModuleCardBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout commonModuleAddBtn;
  public final ConstraintLayout commonModuleContainer;
  public final DotsIndicator commonModuleIndicator;
  public final ViewPager2 commonModuleVp;
  /**
   * Found like every other view, so the layout must contain it even while it is hidden, since a
   * hidden view is still found by id.
   */
  public final CircularProgressIndicator loading;

  private ViewHomeCommonModuleCardBinding(FrameLayout rootView, LinearLayout commonModuleAddBtn,
      ConstraintLayout commonModuleContainer, DotsIndicator commonModuleIndicator, ViewPager2 commonModuleVp,
      CircularProgressIndicator loading) {
    this.rootView = rootView;
    this.commonModuleAddBtn = commonModuleAddBtn;
    this.commonModuleContainer = commonModuleContainer;
    this.commonModuleIndicator = commonModuleIndicator;
    this.commonModuleVp = commonModuleVp;
    this.loading = loading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewHomeCommonModuleCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomeCommonModuleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_common_module_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeCommonModuleCardBinding bind(View rootView) {
    // The five ids map to views[0] to views[4] and then to LinearLayout, ConstraintLayout,
    // DotsIndicator, ViewPager2 and CircularProgressIndicator in that order; reordering one list
    // alone casts a view to the wrong type.
    int[] ids = {
        R.id.common_module_add_btn, R.id.common_module_container, R.id.common_module_indicator,
        R.id.common_module_vp, R.id.loading
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast to FrameLayout; a different root type fails here, after the id loop has
    // passed.
    return new ViewHomeCommonModuleCardBinding((FrameLayout) rootView, (LinearLayout) views[0],
        (ConstraintLayout) views[1], (DotsIndicator) views[2], (ViewPager2) views[3],
        (CircularProgressIndicator) views[4]);
  }
}
