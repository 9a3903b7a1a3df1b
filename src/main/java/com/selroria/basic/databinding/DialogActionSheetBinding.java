/*
 * Binds the dialog_action_sheet layout. inflate builds the view tree with no parent, and bind then
 * finds the two required children by id. It throws if either one is missing, and otherwise wraps
 * the root and the two children.
 */
package com.selroria.basic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.R;

/** Binding of dialog_action_sheet. */
public final class DialogActionSheetBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView rvAction;
  public final AppCompatTextView tvCancel;

  private DialogActionSheetBinding(LinearLayout rootView,
      RecyclerView rvAction, AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.rvAction = rvAction;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogActionSheetBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with a null parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return bind(inflater.inflate(R.layout.dialog_action_sheet, null, false));
  }

  public static DialogActionSheetBinding bind(View rootView) {
    // The order of ids sets the index in views: rv_action is at 0 and tv_cancel is at 1. The casts
    // in the constructor call depend on this order.
    int[] ids = {R.id.rv_action, R.id.tv_cancel};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The loop stops at the first id it cannot find and names that resource in the exception.
        // No binding is built in that case.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The cast fails with a ClassCastException if the inflated root is not a LinearLayout.
    return new DialogActionSheetBinding((LinearLayout) rootView,
        (RecyclerView) views[0], (AppCompatTextView) views[1]);
  }
}
