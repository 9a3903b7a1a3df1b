/*
 * Binds cell_common, a ConstraintLayout row with a title text and a divider view. inflate can
 * attach the row to a parent and then passes its root to bind. bind looks up both ids in order,
 * throws on the first absent one, and casts the title.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of cell_common. */
public final class CellCommonBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View divider;
  public final AppCompatTextView titleTv;

  private CellCommonBinding(ConstraintLayout rootView, View divider, AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind receives the row root. When attachToParent is true, parent must
   * be non-null for the addView.
   */
  public static CellCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellCommonBinding bind(View rootView) {
    // Index 0 is the divider, kept as a plain View with no cast, and index 1 is the title text.
    int[] ids = {R.id.divider, R.id.title_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new CellCommonBinding((ConstraintLayout) rootView, views[0], (AppCompatTextView) views[1]);
  }
}
