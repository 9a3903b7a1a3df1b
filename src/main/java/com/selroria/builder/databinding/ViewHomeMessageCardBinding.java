/*
 * Binds the view_home_message_card layout: a ConstraintLayout root with a "more" text view and a
 * RecyclerView of messages. The inflate overloads pass the new tree to bind, which checks three
 * ids under the root before building the binding and throws NullPointerException naming the first
 * one absent.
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

/** Binding of view_home_message_card. */
public final class ViewHomeMessageCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView messageMoreTv;
  public final RecyclerView messageRv;

  private ViewHomeMessageCardBinding(ConstraintLayout rootView, AppCompatTextView messageMoreTv,
      RecyclerView messageRv) {
    this.rootView = rootView;
    this.messageMoreTv = messageMoreTv;
    this.messageRv = messageRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewHomeMessageCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewHomeMessageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the card joins parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_home_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewHomeMessageCardBinding bind(View rootView) {
    // message_title_tv is required to exist but not kept in the binding.
    int[] ids = {R.id.message_more_tv, R.id.message_rv, R.id.message_title_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The constructor gets views[0] as AppCompatTextView and views[1] as RecyclerView, so those
    // two ids must keep the first two places in the array.
    return new ViewHomeMessageCardBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (RecyclerView) views[1]);
  }
}
