/*
 * Binds fragment_app, a ConstraintLayout screen with a change-project text, two RecyclerViews for
 * menus and modules, a project container and a state view. inflate can attach the root to a
 * parent. bind resolves the five child ids in order, throws with the resource name of the first
 * one that is missing, and then casts each view into the constructor.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.StateView;

import com.selroria.builder.R;

/** Binding of fragment_app. */
public final class FragmentAppBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView changeProjectTv;
  public final RecyclerView menuRv;
  public final RecyclerView moduleRv;
  public final FrameLayout projectContainer;
  public final StateView stateView;

  /**
   * This constructor is public, so a caller can assemble the binding from views it already has
   * without bind's lookups.
   */
  public FragmentAppBinding(ConstraintLayout rootView, AppCompatTextView changeProjectTv,
      RecyclerView menuRv, RecyclerView moduleRv, FrameLayout projectContainer, StateView stateView) {
    this.rootView = rootView;
    this.changeProjectTv = changeProjectTv;
    this.menuRv = menuRv;
    this.moduleRv = moduleRv;
    this.projectContainer = projectContainer;
    this.stateView = stateView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.fragment_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAppBinding bind(View rootView) {
    // The order sets the constructor indices: 1 is menu_rv and 2 is module_rv, both RecyclerView.
    // Exchanging them would still cast but bind each list to the other field.
    int[] ids = {
        R.id.change_project_tv, R.id.menu_rv, R.id.module_rv, R.id.project_container, R.id.state_view
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentAppBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (RecyclerView) views[1], (RecyclerView) views[2], (FrameLayout) views[3], (StateView) views[4]);
  }
}
