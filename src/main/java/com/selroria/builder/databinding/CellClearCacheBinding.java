/*
 * Binds cell_clear_cache, a ConstraintLayout row with a single cache-size text view, into a typed
 * field. inflate can attach the row to a parent. bind finds the one child by id and throws if it
 * is absent.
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

/** Binding of cell_clear_cache. */
public final class CellClearCacheBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView cacheSizeTv;

  private CellClearCacheBinding(ConstraintLayout rootView, AppCompatTextView cacheSizeTv) {
    this.rootView = rootView;
    this.cacheSizeTv = cacheSizeTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellClearCacheBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellClearCacheBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is the row itself, while passing
    // parent still lets its layout params apply. When attaching, addView below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.cell_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellClearCacheBinding bind(View rootView) {
    // findChildViewById is generic, so the result is typed as AppCompatTextView without an
    // explicit cast, and a view of another class would fail on assignment.
    AppCompatTextView cacheSizeTv = ViewBindings.findChildViewById(rootView, R.id.cache_size_tv);
    if (cacheSizeTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cache_size_tv));
    }
    return new CellClearCacheBinding((ConstraintLayout) rootView, cacheSizeTv);
  }
}
