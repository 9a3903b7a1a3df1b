/*
 * Binds cell_about, a ConstraintLayout row with a new-version tag and a version text, into typed
 * fields. Unlike the activity bindings it offers an inflate that takes a parent. The one-argument
 * inflate delegates to it with no parent, and it in turn hands the row's root to bind.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.Tag;

import com.selroria.builder.R;

/** Binding of cell_about. */
public final class CellAboutBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Tag hasNewTag;
  public final AppCompatTextView versionTv;

  private CellAboutBinding(ConstraintLayout rootView, Tag hasNewTag, AppCompatTextView versionTv) {
    this.rootView = rootView;
    this.hasNewTag = hasNewTag;
    this.versionTv = versionTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the cell's own root rather
    // than the parent, while the parent still supplies layout params for the root. Attaching is
    // then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellAboutBinding bind(View rootView) {
    // Index 0 is the tag and index 1 is the version text.
    int[] ids = {R.id.has_new_tag, R.id.version_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new CellAboutBinding((ConstraintLayout) rootView, (Tag) views[0], (AppCompatTextView) views[1]);
  }
}
