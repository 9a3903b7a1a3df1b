/*
 * Sets up the v1 account management screen. onCreate titles the nav bar and the cancel-account
 * cell. Each tap on the cell builds and shows a new dialog that names the administrator as the way
 * to cancel; its single button only dismisses it.
 */
package com.selroria.builder.main.account.v1;

import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.selroria.builder.R;
import com.selroria.builder.databinding.ActivityAccountManageV1Binding;
import com.selroria.builder.main.setting.cell.CommonCell;

public final class AccountManageV1Activity extends Hilt_AccountManageV1Activity<ActivityAccountManageV1Binding> {
    public AccountManageV1Activity() {
        super();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAccountManageV1Binding binding = getBinding();
        binding.navBar.getBinding().tvTitle.setText(getString(R.string.setting_account_manage_title));
        CommonCell commonCell = binding.cancelAccountCell;
        // The false flag is passed on to CommonCell.setTitle, which decides its effect.
        commonCell.setTitle(getString(R.string.setting_cancel_account_title), false);
        commonCell.setOnClickListener(view -> {
            // Cancelling goes through the organisation's administrator; the dialog only says so.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setMessage("请联系企业管理员完成账号注销");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", null);
            // The second title and button replace the first ones.
            builder.setTitle(getString(R.string.setting_cancel_account_title));
            builder.setPositiveButton("我知道了", null);
            // Nothing is kept between taps, so each tap opens a fresh dialog.
            builder.create().show();
        });
    }
}
