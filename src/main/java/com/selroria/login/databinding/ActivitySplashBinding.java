/*
 * Wraps the activity_splash layout, a FrameLayout root with one image view. Because there is only
 * one view, bind does not build an id array and looks up iv_splash directly, throwing a
 * NullPointerException that names the id when it is absent.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final AppCompatImageView ivSplash;

  private ActivitySplashBinding(FrameLayout rootView, AppCompatImageView ivSplash) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  public static ActivitySplashBinding bind(View rootView) {
    // The lookup returns a generic type, so no explicit cast is written, and a view of the wrong
    // class fails with a ClassCastException at this assignment.
    AppCompatImageView ivSplash = ViewBindings.findChildViewById(rootView, R.id.iv_splash);
    if (ivSplash == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_splash));
    }
    return new ActivitySplashBinding((FrameLayout) rootView, ivSplash);
  }
}
