/*
 * Binds the state_view_empty layout: a LinearLayout that holds the hint text. It is used directly,
 * or through StateViewBinding on its included view.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;

/** Binding of state_view_empty. */
public final class StateViewEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AppCompatTextView hintTv;

  public StateViewEmptyBinding(LinearLayout rootView, AppCompatTextView hintTv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StateViewEmptyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.state_view_empty, null, false));
  }

  public static StateViewEmptyBinding bind(View rootView) {
    // This is a single lookup, with no ids array; a missing hint_tv throws with the resource name.
    AppCompatTextView hintTv = ViewBindings.findChildViewById(rootView, R.id.hint_tv);
    if (hintTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hint_tv));
    }
    // The cast fails if the root passed in, for example the include found by StateViewBinding, is
    // not a LinearLayout.
    return new StateViewEmptyBinding((LinearLayout) rootView, hintTv);
  }
}
