/*
 * Holds the close icon, RecyclerView and title of the dialog_fragment_switch_account layout under
 * a ConstraintLayout root. bind requires four ids, including view_divider, although the divider is
 * not stored. A missing id throws a NullPointerException with its resource name. inflate creates
 * the layout with no parent and binds it.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of dialog_fragment_switch_account. */
public final class DialogFragmentSwitchAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatImageView ivClose;
  public final RecyclerView rvContent;
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind or inflate, after every id has
   * been checked.
   */
  private DialogFragmentSwitchAccountBinding(ConstraintLayout rootView,
      AppCompatImageView ivClose, RecyclerView rvContent, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentSwitchAccountBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_fragment_switch_account, null, false));
  }

  public static DialogFragmentSwitchAccountBinding bind(View rootView) {
    // views[3] holds the divider found here and is dropped after the check, while indexes 0 to 2
    // feed the constructor in this order.
    int[] ids = {R.id.iv_close, R.id.rv_content, R.id.tv_title, R.id.view_divider};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new DialogFragmentSwitchAccountBinding((ConstraintLayout) rootView,
        (AppCompatImageView) views[0], (RecyclerView) views[1], (AppCompatTextView) views[2]);
  }
}
