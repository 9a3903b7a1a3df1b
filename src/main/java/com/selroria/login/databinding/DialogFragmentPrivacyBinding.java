/*
 * Gives typed access to the five text views of the dialog_fragment_privacy layout under a
 * LinearLayout root: a title, a content area and three text views used as buttons. inflate builds
 * the layout without a parent and passes it to bind. bind resolves every id, stops on the first
 * one missing and assigns each view by its position.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of dialog_fragment_privacy. */
public final class DialogFragmentPrivacyBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AppCompatTextView titleTv;
  public final AppCompatTextView contentTv;
  public final AppCompatTextView agreeBtn;
  public final AppCompatTextView disagreeBtn;
  public final AppCompatTextView cancelBtn;

  private DialogFragmentPrivacyBinding(LinearLayout rootView, AppCompatTextView titleTv, AppCompatTextView contentTv,
      AppCompatTextView agreeBtn, AppCompatTextView disagreeBtn, AppCompatTextView cancelBtn) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.agreeBtn = agreeBtn;
    this.disagreeBtn = disagreeBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentPrivacyBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_fragment_privacy, null, false));
  }

  public static DialogFragmentPrivacyBinding bind(View rootView) {
    // This order matches the constructor's parameters: views[0] to views[4] are the title,
    // content, agree, disagree and cancel views.
    int[] ids = {R.id.title_tv, R.id.content_tv, R.id.agree_btn, R.id.disagree_btn, R.id.cancel_btn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Every view is cast to AppCompatTextView, so the three buttons must also be text views in the
    // layout.
    return new DialogFragmentPrivacyBinding((LinearLayout) rootView, (AppCompatTextView) views[0],
        (AppCompatTextView) views[1], (AppCompatTextView) views[2], (AppCompatTextView) views[3],
        (AppCompatTextView) views[4]);
  }
}
