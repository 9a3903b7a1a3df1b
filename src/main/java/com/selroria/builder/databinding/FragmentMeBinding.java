/*
 * Binds fragment_me, a LinearLayout screen with an avatar, text views for nickname, username,
 * mobile, organisation and post, a user content block and a settings layout. inflate can attach
 * the root to a parent. bind checks eight child ids, throws on the first one that is missing, and
 * then casts the views into the constructor. The meContent field is filled with the root itself,
 * so there are nine fields for eight ids.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.builder.R;

/** Binding of fragment_me. */
public final class FragmentMeBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AppCompatImageView avatarIv;
  /**
   * Holds the same object as rootView, because bind passes the root here rather than a separate
   * child.
   */
  public final LinearLayout meContent;
  public final AppCompatTextView mobileTv;
  public final AppCompatTextView nicknameTv;
  public final AppCompatTextView orgTv;
  public final AppCompatTextView postTv;
  public final LinearLayout settingLayout;
  public final ConstraintLayout userContent;
  public final AppCompatTextView usernameTv;

  private FragmentMeBinding(LinearLayout rootView, AppCompatImageView avatarIv, LinearLayout meContent,
      AppCompatTextView mobileTv, AppCompatTextView nicknameTv, AppCompatTextView orgTv,
      AppCompatTextView postTv, LinearLayout settingLayout, ConstraintLayout userContent,
      AppCompatTextView usernameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.meContent = meContent;
    this.mobileTv = mobileTv;
    this.nicknameTv = nicknameTv;
    this.orgTv = orgTv;
    this.postTv = postTv;
    this.settingLayout = settingLayout;
    this.userContent = userContent;
    this.usernameTv = usernameTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMeBinding bind(View rootView) {
    // There is no id for meContent here, so each index after 0 is one less than its constructor
    // position. For example, views[1] (mobile_tv) is the fourth argument and views[5]
    // (setting_layout) is the eighth.
    int[] ids = {
        R.id.avatar_iv, R.id.mobile_tv, R.id.nickname_tv, R.id.org_tv, R.id.post_tv, R.id.setting_layout,
        R.id.user_content, R.id.username_tv
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Five AppCompatTextView arguments share one type, so the casts alone cannot catch two swapped
    // indices among them.
    return new FragmentMeBinding((LinearLayout) rootView, (AppCompatImageView) views[0],
        (LinearLayout) rootView, (AppCompatTextView) views[1], (AppCompatTextView) views[2],
        (AppCompatTextView) views[3], (AppCompatTextView) views[4], (LinearLayout) views[5],
        (ConstraintLayout) views[6], (AppCompatTextView) views[7]);
  }
}
