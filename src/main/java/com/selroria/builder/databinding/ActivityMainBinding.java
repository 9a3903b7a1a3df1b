/*
 * Binds activity_main, a LinearLayout holding a bottom navigation bar and a FrameLayout container,
 * into typed fields. inflate creates it with no parent. bind then finds both children, throws on
 * the first absent id, and casts them for the private constructor.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.selroria.builder.R;

/** Binding of activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final BottomNavigationView bottomNavigation;
  public final FrameLayout fragmentContainer;

  private ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNavigation,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent the root comes back unattached, ready for the caller to place.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(View rootView) {
    // Index 0 is the bottom navigation and index 1 is the container, and the constructor below
    // reads them in this order.
    int[] ids = {R.id.bottom_navigation, R.id.fragment_container};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ActivityMainBinding((LinearLayout) rootView, (BottomNavigationView) views[0],
        (FrameLayout) views[1]);
  }
}
