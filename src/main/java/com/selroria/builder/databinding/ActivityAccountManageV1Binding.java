/*
 * Binds activity_account_manage_v1, which has the same two children as the unversioned account
 * screen: a cancel-account cell and a nav bar. bind looks up both ids under the root, throws on
 * the first one that is missing, and casts the root to ConstraintLayout.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.NavBar;
import com.selroria.builder.main.setting.cell.CommonCell;

import com.selroria.builder.R;

/** Binding of activity_account_manage_v1. */
public final class ActivityAccountManageV1Binding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final CommonCell cancelAccountCell;
  public final NavBar navBar;

  /**
   * This constructor is public, so code can build an instance from views it already holds. That
   * path does not go through bind's null checks and casts.
   */
  public ActivityAccountManageV1Binding(ConstraintLayout rootView, CommonCell cancelAccountCell,
      NavBar navBar) {
    this.rootView = rootView;
    this.cancelAccountCell = cancelAccountCell;
    this.navBar = navBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountManageV1Binding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_account_manage_v1, null, false));
  }

  public static ActivityAccountManageV1Binding bind(View rootView) {
    // Index 0 is the cancel cell and index 1 is the nav bar.
    int[] ids = {R.id.cancel_account_cell, R.id.nav_bar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ActivityAccountManageV1Binding((ConstraintLayout) rootView, (CommonCell) views[0],
        (NavBar) views[1]);
  }
}
