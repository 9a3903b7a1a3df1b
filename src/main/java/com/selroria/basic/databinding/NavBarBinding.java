/*
 * Binds the nav_bar layout. Inflation works as in the other bindings: the layout is inflated
 * unattached and added by hand. bind looks up only the back button and the title by id and throws
 * if either is missing. navBar is not looked up: it is the root view itself.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;

/** Binding of nav_bar. */
public final class NavBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageButton btnBack;
  public final ConstraintLayout navBar;
  public final AppCompatTextView tvTitle;

  public NavBarBinding(ConstraintLayout rootView,
      AppCompatImageButton btnBack, ConstraintLayout navBar, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.navBar = navBar;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that bind receives the layout's own root. If the method
   * attached it during inflation, inflate would return the parent instead.
   */
  public static NavBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavBarBinding bind(View rootView) {
    // There are only two ids for four fields. rootView and navBar are both filled from the root,
    // so neither needs a lookup.
    int[] ids = {R.id.btn_back, R.id.tv_title};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // navBar and rootView end up as the same view object. A change made through either one affects
    // both.
    return new NavBarBinding((ConstraintLayout) rootView,
        (AppCompatImageButton) views[0], (ConstraintLayout) rootView, (AppCompatTextView) views[1]);
  }
}
