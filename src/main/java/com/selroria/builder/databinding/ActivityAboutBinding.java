/*
 * Holds typed references to the views of the activity_about layout, so callers reach them without
 * repeated lookups. inflate builds the layout with no parent and passes the new root to bind. bind
 * looks up each of the twelve child ids under that root, stops with an exception at the first one
 * that is missing, and casts each view to its field's type before calling the private constructor.
 * The root must be a LinearLayout, because bind casts it, and getRoot returns that same object.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selroria.basic.ui.NavBar;
import com.selroria.basic.ui.Tag;

import com.selroria.builder.R;

/** Binding of activity_about. */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns to satisfy the ViewBinding interface.
   */
  private final LinearLayout rootView;
  public final AppCompatTextView appUpdateTv;
  public final AppCompatTextView copyrightShortTv;
  public final AppCompatTextView copyrightTv;
  public final Tag hasNewTag;
  public final AppCompatTextView hotlineTv;
  public final AppCompatTextView icpTv;
  public final ShapeableImageView logoIv;
  public final NavBar navBar;
  public final View policyDivider;
  public final AppCompatTextView privacyPolicyTv;
  public final AppCompatTextView userAgreementTv;
  public final AppCompatTextView versionTv;

  private ActivityAboutBinding(LinearLayout rootView, AppCompatTextView appUpdateTv,
      AppCompatTextView copyrightShortTv, AppCompatTextView copyrightTv, Tag hasNewTag,
      AppCompatTextView hotlineTv, AppCompatTextView icpTv, ShapeableImageView logoIv, NavBar navBar,
      View policyDivider, AppCompatTextView privacyPolicyTv, AppCompatTextView userAgreementTv,
      AppCompatTextView versionTv) {
    this.rootView = rootView;
    this.appUpdateTv = appUpdateTv;
    this.copyrightShortTv = copyrightShortTv;
    this.copyrightTv = copyrightTv;
    this.hasNewTag = hasNewTag;
    this.hotlineTv = hotlineTv;
    this.icpTv = icpTv;
    this.logoIv = logoIv;
    this.navBar = navBar;
    this.policyDivider = policyDivider;
    this.privacyPolicyTv = privacyPolicyTv;
    this.userAgreementTv = userAgreementTv;
    this.versionTv = versionTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the new root comes back unattached, and the caller decides where to place
   * it.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_about, null, false));
  }

  public static ActivityAboutBinding bind(View rootView) {
    // Order matters here: views[i] holds the view for ids[i], and the constructor call below picks
    // its arguments by index. Inserting an id therefore shifts every later index; for example,
    // policy_divider at 8 would move to 9.
    int[] ids = {
        R.id.app_update_tv, R.id.copyright_short_tv, R.id.copyright_tv, R.id.has_new_tag, R.id.hotline_tv,
        R.id.icp_tv, R.id.logo_iv, R.id.nav_bar, R.id.policy_divider, R.id.privacy_policy_tv,
        R.id.user_agreement_tv, R.id.version_tv
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the int id into its full resource name for the message. The loop
        // ends here, so ids after the missing one are never checked.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // views[8], the policy divider, is passed as a plain View with no cast. Every other child is
    // cast, and a view of another class at that id would throw ClassCastException at this call.
    return new ActivityAboutBinding((LinearLayout) rootView, (AppCompatTextView) views[0],
        (AppCompatTextView) views[1], (AppCompatTextView) views[2], (Tag) views[3],
        (AppCompatTextView) views[4], (AppCompatTextView) views[5], (ShapeableImageView) views[6],
        (NavBar) views[7], views[8], (AppCompatTextView) views[9], (AppCompatTextView) views[10],
        (AppCompatTextView) views[11]);
  }
}
