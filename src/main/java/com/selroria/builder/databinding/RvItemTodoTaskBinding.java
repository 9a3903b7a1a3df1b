/*
 * Binds the rv_item_todo_task layout: a ConstraintLayout root with a date, a module icon, a module
 * name and a title, found by id under the root. It uses the same ids and view types as the message
 * row binding, but inflates its own layout; bind throws NullPointerException naming the first id
 * it cannot find.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of rv_item_todo_task. */
public final class RvItemTodoTaskBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView dateTv;
  public final AppCompatImageView moduleIv;
  public final AppCompatTextView moduleTv;
  public final AppCompatTextView titleTv;

  private RvItemTodoTaskBinding(ConstraintLayout rootView, AppCompatTextView dateTv,
      AppCompatImageView moduleIv, AppCompatTextView moduleTv, AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.moduleIv = moduleIv;
    this.moduleTv = moduleTv;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemTodoTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemTodoTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent while the
    // caller decides whether the row is added.
    View root = inflater.inflate(R.layout.rv_item_todo_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemTodoTaskBinding bind(View rootView) {
    // The order date_tv, module_iv, module_tv, title_tv maps straight onto views[0] to views[3]
    // and onto the casts below; a view absent from the layout makes bind throw with that id's
    // resource name.
    int[] ids = {R.id.date_tv, R.id.module_iv, R.id.module_tv, R.id.title_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new RvItemTodoTaskBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (AppCompatImageView) views[1], (AppCompatTextView) views[2], (AppCompatTextView) views[3]);
  }
}
