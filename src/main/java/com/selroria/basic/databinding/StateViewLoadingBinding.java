/*
 * Binds the state_view_loading layout, which has no child fields, only the FrameLayout root.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selroria.basic.R;

/** Binding of state_view_loading. */
public final class StateViewLoadingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public StateViewLoadingBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StateViewLoadingBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.state_view_loading, null, false));
  }

  public static StateViewLoadingBinding bind(View rootView) {
    // A null root throws here. A root that is not a FrameLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StateViewLoadingBinding((FrameLayout) rootView);
  }
}
