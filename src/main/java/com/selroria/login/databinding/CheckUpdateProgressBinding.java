/*
 * Holds the views of the check_update_progress layout: a Material LinearProgressIndicator and two
 * text views inside a LinearLayout root. inflate creates the layout without a parent. bind
 * resolves the three ids in order and fails on the first missing one, and the private constructor
 * then stores the views in final fields.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.selroria.login.R;

/** Binding of check_update_progress. */
public final class CheckUpdateProgressBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearProgressIndicator indicator;
  public final AppCompatTextView progressTv;
  public final AppCompatTextView sizeTv;

  private CheckUpdateProgressBinding(LinearLayout rootView,
      LinearProgressIndicator indicator, AppCompatTextView progressTv, AppCompatTextView sizeTv) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.progressTv = progressTv;
    this.sizeTv = sizeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckUpdateProgressBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.check_update_progress, null, false));
  }

  public static CheckUpdateProgressBinding bind(View rootView) {
    // The index order follows this array: views[0] is the indicator, views[1] is progress_tv and
    // views[2] is size_tv, and the casts in the return depend on it.
    int[] ids = {R.id.indicator, R.id.progress_tv, R.id.size_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root must be a LinearLayout, since getRoot returns that type.
    return new CheckUpdateProgressBinding((LinearLayout) rootView,
        (LinearProgressIndicator) views[0], (AppCompatTextView) views[1],
        (AppCompatTextView) views[2]);
  }
}
