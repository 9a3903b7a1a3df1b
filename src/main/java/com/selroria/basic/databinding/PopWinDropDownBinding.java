/*
 * Binds the pop_win_drop_down layout, a FrameLayout holding a mask view and a RecyclerView. bind
 * finds both children by id and fails fast if either one is absent.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;

/** Binding of pop_win_drop_down. */
public final class PopWinDropDownBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final View maskView;
  public final RecyclerView recyclerView;

  private PopWinDropDownBinding(FrameLayout rootView, View maskView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PopWinDropDownBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and is never attached; the caller places the root
    // where it is needed.
    return bind(inflater.inflate(R.layout.pop_win_drop_down, null, false));
  }

  public static PopWinDropDownBinding bind(View rootView) {
    // mask_view is at index 0 and recycler_view is at index 1.
    int[] ids = {R.id.mask_view, R.id.recycler_view};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The mask stays a plain View, so any view type under mask_view is accepted. Only the
    // RecyclerView and the FrameLayout root are cast.
    return new PopWinDropDownBinding((FrameLayout) rootView,
        (View) views[0], (RecyclerView) views[1]);
  }
}
