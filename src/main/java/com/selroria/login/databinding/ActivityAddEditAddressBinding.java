/*
 * Binds the activity_add_edit_address layout to typed fields for its confirm button, two edit
 * texts, two text views and a NavBar. inflate builds the layout with no parent and passes it to
 * bind. bind resolves six ids in a fixed order, throws on the first one missing, and casts each
 * result by its index before calling the private constructor.
 */
package com.selroria.login.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.NavBar;
import com.selroria.login.R;

/** Binding of activity_add_edit_address. */
public final class ActivityAddEditAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final AppCompatButton btnConfirm;
  public final AppCompatEditText etAddressName;
  public final AppCompatEditText etAddressUrl;
  public final NavBar navBar;
  public final AppCompatTextView tvAddressName;
  public final AppCompatTextView tvAddressUrl;

  private ActivityAddEditAddressBinding(ConstraintLayout rootView,
      AppCompatButton btnConfirm, AppCompatEditText etAddressName, AppCompatEditText etAddressUrl,
      NavBar navBar, AppCompatTextView tvAddressName, AppCompatTextView tvAddressUrl) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddressName = etAddressName;
    this.etAddressUrl = etAddressUrl;
    this.navBar = navBar;
    this.tvAddressName = tvAddressName;
    this.tvAddressUrl = tvAddressUrl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddEditAddressBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, so
    // whoever adds the root to a container must set them.
    return bind(inflater.inflate(R.layout.activity_add_edit_address, null, false));
  }

  public static ActivityAddEditAddressBinding bind(View rootView) {
    // The ids are sorted by name, and index i of this array is index i of views, so the casts
    // below follow the same order; for example, views[2] is the address URL edit text.
    int[] ids = {
        R.id.btn_confirm, R.id.et_address_name, R.id.et_address_url, R.id.nav_bar,
        R.id.tv_address_name, R.id.tv_address_url
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ActivityAddEditAddressBinding((ConstraintLayout) rootView,
        (AppCompatButton) views[0], (AppCompatEditText) views[1], (AppCompatEditText) views[2],
        (NavBar) views[3], (AppCompatTextView) views[4], (AppCompatTextView) views[5]);
  }
}
