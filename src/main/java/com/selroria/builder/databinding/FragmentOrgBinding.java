/*
 * Wraps the fragment_org layout, whose FrameLayout root is the only view it holds. Both inflate
 * overloads end in bind, which only casts the given view and looks up no ids, so a root of another
 * type throws ClassCastException.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selroria.builder.R;

/** Binding of fragment_org. */
public final class FragmentOrgBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentOrgBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentOrgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOrgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params, and the view is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOrgBinding bind(View rootView) {
    return new FragmentOrgBinding((FrameLayout) rootView);
  }
}
