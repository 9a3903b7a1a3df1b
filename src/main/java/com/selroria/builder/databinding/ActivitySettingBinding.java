/*
 * Binds activity_setting into typed fields. The screen holds about, account, cache, feedback and
 * password cells, a logout text and a nav bar. inflate builds it detached. bind walks the seven
 * ids in order, stops with an exception naming the first one that is missing, and casts each view
 * to its field's type. The root must be a LinearLayout.
 */
package com.selroria.builder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selroria.basic.ui.NavBar;
import com.selroria.builder.main.setting.cell.AboutCell;
import com.selroria.builder.main.setting.cell.ClearCacheCell;
import com.selroria.builder.main.setting.cell.CommonCell;

import com.selroria.builder.R;

/** Binding of activity_setting. */
public final class ActivitySettingBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AboutCell aboutCell;
  public final CommonCell accountManageCell;
  public final ClearCacheCell clearCacheCell;
  public final CommonCell feedbackCell;
  public final AppCompatTextView logoutTv;
  public final CommonCell modifyPasswordCell;
  public final NavBar navBar;

  private ActivitySettingBinding(LinearLayout rootView, AboutCell aboutCell, CommonCell accountManageCell,
      ClearCacheCell clearCacheCell, CommonCell feedbackCell, AppCompatTextView logoutTv,
      CommonCell modifyPasswordCell, NavBar navBar) {
    this.rootView = rootView;
    this.aboutCell = aboutCell;
    this.accountManageCell = accountManageCell;
    this.clearCacheCell = clearCacheCell;
    this.feedbackCell = feedbackCell;
    this.logoutTv = logoutTv;
    this.modifyPasswordCell = modifyPasswordCell;
    this.navBar = navBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_setting, null, false));
  }

  public static ActivitySettingBinding bind(View rootView) {
    // Three entries, at indices 1, 3 and 5, resolve to CommonCell. Keeping this order is the only
    // way the constructor call tells account manage, feedback and modify password apart, since it
    // goes purely by position.
    int[] ids = {
        R.id.about_cell, R.id.account_manage_cell, R.id.clear_cache_cell, R.id.feedback_cell, R.id.logout_tv,
        R.id.modify_password_cell, R.id.nav_bar
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Swapping two CommonCell indices would still compile and cast without error but wire the
    // wrong row to each field, so check this order against the ids array.
    return new ActivitySettingBinding((LinearLayout) rootView, (AboutCell) views[0], (CommonCell) views[1],
        (ClearCacheCell) views[2], (CommonCell) views[3], (AppCompatTextView) views[4], (CommonCell) views[5],
        (NavBar) views[6]);
  }
}
