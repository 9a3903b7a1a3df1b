/*
 * Binds cell_credential, a ConstraintLayout row that shows a credential type and its value in two
 * text views. The one-argument inflate passes a null parent, while the three-argument one can
 * attach the row. Both hand the row's root to bind.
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

/** Binding of cell_credential. */
public final class CellCredentialBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView typeTv;
  public final AppCompatTextView valueTv;

  private CellCredentialBinding(ConstraintLayout rootView, AppCompatTextView typeTv,
      AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.typeTv = typeTv;
    this.valueTv = valueTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellCredentialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellCredentialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellCredentialBinding bind(View rootView) {
    // Both entries resolve to AppCompatTextView, so only their position tells type (0) from value
    // (1) in the constructor call. Swapping them would compile and run but fill the wrong fields.
    int[] ids = {R.id.type_tv, R.id.value_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first missing id, so a layout lacking both views reports only type_tv.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new CellCredentialBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (AppCompatTextView) views[1]);
  }
}
