/*
 * Binds the state_view layout, whose two children are included layouts with bindings of their own.
 * bind finds each include by id and passes that view to the matching child binding's bind. The
 * child binding then checks its own contents, so a failure can come from either level.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;

/** Binding of state_view. */
public final class StateViewBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final StateViewEmptyBinding emptyLayout;
  public final StateViewLoadingBinding loadingLayout;

  public StateViewBinding(FrameLayout rootView,
      StateViewEmptyBinding emptyLayout, StateViewLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StateViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added by hand, so that bind receives the state_view root
   * and not the parent.
   */
  public static StateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StateViewBinding bind(View rootView) {
    // empty_layout is at index 0 and is bound as StateViewEmptyBinding; loading_layout is at index
    // 1 and is bound as StateViewLoadingBinding.
    int[] ids = {R.id.empty_layout, R.id.loading_layout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Each view found here becomes the root of a child binding. StateViewEmptyBinding.bind
    // searches inside it for hint_tv and throws if that view is absent.
    return new StateViewBinding((FrameLayout) rootView,
        StateViewEmptyBinding.bind(views[0]), StateViewLoadingBinding.bind(views[1]));
  }
}
