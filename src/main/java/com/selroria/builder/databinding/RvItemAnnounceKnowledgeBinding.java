/*
 * Binds the rv_item_announce_knowledge layout: a ConstraintLayout root and three text views found
 * by id beneath it. The inflate overloads build the view tree and hand it to bind, which looks up
 * each id in turn and fails at the first absent one, so a returned binding holds no null view.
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

/** Binding of rv_item_announce_knowledge. */
public final class RvItemAnnounceKnowledgeBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatTextView contentTv;
  public final AppCompatTextView dateTv;
  public final AppCompatTextView tagTop;

  private RvItemAnnounceKnowledgeBinding(ConstraintLayout rootView, AppCompatTextView contentTv,
      AppCompatTextView dateTv, AppCompatTextView tagTop) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.tagTop = tagTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RvItemAnnounceKnowledgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvItemAnnounceKnowledgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_announce_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvItemAnnounceKnowledgeBinding bind(View rootView) {
    // The order of ids fixes the order of the views array that the constructor call reads: index 0
    // is content_tv, 1 is date_tv and 2 is tag_top.
    int[] ids = {R.id.content_tv, R.id.date_tv, R.id.tag_top};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The first missing id ends the loop, so if date_tv is absent the message names date_tv
        // and tag_top is never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new RvItemAnnounceKnowledgeBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0],
        (AppCompatTextView) views[1], (AppCompatTextView) views[2]);
  }
}
