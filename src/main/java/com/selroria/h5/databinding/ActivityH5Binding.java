/*
 * Holds typed references to the views of the activity_h5 layout: a ConstraintLayout root, a
 * FrameLayout, a NavBar and a BuilderWebView. inflate creates the layout with no parent and passes
 * it to bind, which looks up the three child ids in order and stops at the first one missing. The
 * fields are final and are set once by the private constructor.
 */
package com.selroria.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.NavBar;
import com.selroria.common.ui.webview.BuilderWebView;

import com.selroria.h5.R;

/** Binding of activity_h5. */
public final class ActivityH5Binding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final FrameLayout fullscreenContainer;
  public final NavBar navBar;
  public final BuilderWebView webView;

  private ActivityH5Binding(ConstraintLayout rootView, FrameLayout fullscreenContainer, NavBar navBar,
      BuilderWebView webView) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.navBar = navBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityH5Binding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_h5, null, false));
  }

  public static ActivityH5Binding bind(View rootView) {
    // This order fixes the indexes below: views[0] is the FrameLayout, views[1] the NavBar and
    // views[2] the web view, so a new id must be added together with a matching change to the
    // constructor call.
    int[] ids = {R.id.fullscreen_container, R.id.nav_bar, R.id.webView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ActivityH5Binding((ConstraintLayout) rootView, (FrameLayout) views[0], (NavBar) views[1],
        (BuilderWebView) views[2]);
  }
}
