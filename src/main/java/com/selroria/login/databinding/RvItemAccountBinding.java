/*
 * Inflates or wraps the rv_item_account layout and keeps its FrameLayout root and its one text
 * view, so callers never look the view up again; inflate hands its new view straight to bind.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of rv_item_account. */
public final class RvItemAccountBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final AppCompatTextView tvAccountName;

  private RvItemAccountBinding(FrameLayout rootView, AppCompatTextView tvAccountName) {
    this.rootView = rootView;
    this.tvAccountName = tvAccountName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RvItemAccountBinding inflate(LayoutInflater inflater) {
    // The null parent with attachToRoot false returns the new view unattached, so placing it in a
    // list or parent is left to the caller.
    return bind(inflater.inflate(R.layout.rv_item_account, null, false));
  }

  public static RvItemAccountBinding bind(View rootView) {
    AppCompatTextView tvAccountName = ViewBindings.findChildViewById(rootView, R.id.tv_account_name);
    if (tvAccountName == null) {
      // A layout without this id fails here at once, naming the missing resource, instead of
      // leaving a null field for later.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_account_name));
    }
    return new RvItemAccountBinding((FrameLayout) rootView, tvAccountName);
  }
}
