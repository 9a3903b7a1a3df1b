/*
 * Sets up the account management screen: once the inherited setup has run, it fills the title bar
 * and the cancel-account cell title from string resources, then attaches a click listener to that
 * cell.
 */
package com.selroria.builder.main.setting;

import android.os.Bundle;

import com.selroria.builder.R;
import com.selroria.builder.main.setting.cell.CommonCell;

import databinding.ActivityAccountManageBinding;
import util.ResourceUtils;

public final class AccountManageActivity extends Hilt_AccountManageActivity<ActivityAccountManageBinding> {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The base onCreate runs first so the component holder is prepared before this screen's views
    // are filled.
    super.onCreate(savedInstanceState);
    ActivityAccountManageBinding binding = getBinding();
    binding.titleBar.getBinding().titleText.setText(ResourceUtils.getString(this, R.string.setting_account_manage_title));
    CommonCell cell = binding.cancelAccountCell;
    String title = ResourceUtils.getString(this, R.string.setting_cancel_account_title);
    cell.setTitle(title, false);
    cell.setOnClickListener(new com.google.android.material.datepicker.l_2(3, this));
  }

}
