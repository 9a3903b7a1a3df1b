/*
 * Binds the view_home_todo_task_card layout: a ConstraintLayout root with a "more" text view and a
 * RecyclerView of to-dos. inflate builds the tree, adds it to parent only if asked, and hands it
 * to bind, which requires both ids beneath the root and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of view_home_todo_task_card. */
public final class ViewHomeTodoTaskCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView todoTaskMoreTv;
  /**
   * The binding sets nothing on this RecyclerView; it only hands it out.
   */
  public final RecyclerView todoTaskRv;

  private ViewHomeTodoTaskCardBinding(ConstraintLayout rootView, AppCompatTextView todoTaskMoreTv,
      RecyclerView todoTaskRv) {
    this.rootView = rootView;
    this.todoTaskMoreTv = todoTaskMoreTv;
    this.todoTaskRv = todoTaskRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewHomeTodoTaskCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomeTodoTaskCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_todo_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeTodoTaskCardBinding bind(View rootView) {
    int[] ids = {R.id.todo_task_more_tv, R.id.todo_task_rv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ViewHomeTodoTaskCardBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (RecyclerView) views[1]);
  }
}
