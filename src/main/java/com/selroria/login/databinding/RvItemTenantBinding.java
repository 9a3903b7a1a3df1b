/*
 * Inflates or wraps the rv_item_tenant layout, a LinearLayout root holding the tenant name and
 * user name text views; bind finds both children before it builds the binding.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.login.R;

/** Binding of rv_item_tenant. */
public final class RvItemTenantBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AppCompatTextView tvTenantName;
  public final AppCompatTextView tvUserName;

  private RvItemTenantBinding(LinearLayout rootView,
      AppCompatTextView tvTenantName, AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.tvTenantName = tvTenantName;
    this.tvUserName = tvUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RvItemTenantBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.rv_item_tenant, null, false));
  }

  public static RvItemTenantBinding bind(View rootView) {
    // views[0] becomes tvTenantName and views[1] tvUserName, following this array's order.
    int[] ids = {R.id.tv_tenant_name, R.id.tv_user_name};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // A missing child throws with its resource name, so a layout change shows up when the
        // binding is made.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast without a check; a layout whose root is not a LinearLayout fails here with
    // a ClassCastException.
    return new RvItemTenantBinding((LinearLayout) rootView,
        (AppCompatTextView) views[0], (AppCompatTextView) views[1]);
  }
}
