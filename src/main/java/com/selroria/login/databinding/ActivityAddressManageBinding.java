/*
 * Holds the views of the activity_address_manage layout: an add button, a NavBar and a
 * RecyclerView under a ConstraintLayout root. bind looks up the three ids in order, stops with a
 * NullPointerException naming the first missing id, then casts by index. inflate is a shortcut
 * that first builds the layout without a parent.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.NavBar;
import com.selroria.login.R;

/** Binding of activity_address_manage. */
public final class ActivityAddressManageBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatButton addBtn;
  public final NavBar navBar;
  public final RecyclerView recyclerView;

  public ActivityAddressManageBinding(ConstraintLayout rootView,
      AppCompatButton addBtn, NavBar navBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddressManageBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_address_manage, null, false));
  }

  public static ActivityAddressManageBinding bind(View rootView) {
    int[] ids = {R.id.add_btn, R.id.nav_bar, R.id.recycler_view};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // If a view under one of these ids has a different class, this line throws a
    // ClassCastException, and the root itself must be a ConstraintLayout.
    return new ActivityAddressManageBinding((ConstraintLayout) rootView,
        (AppCompatButton) views[0], (NavBar) views[1], (RecyclerView) views[2]);
  }
}
