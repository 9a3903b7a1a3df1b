package com.selroria.builder.main.account.v1;

import databinding.ActivityAccountManageV1Binding;

import android.os.Bundle;

import androidx.room.z_2;

import app.listeners.ClickHandler;

import com.selroria.builder.R;
import com.selroria.builder.main.setting.cell.CommonCell;

public final class AccountManageV1Activity extends Hilt_AccountManageV1Activity<ActivityAccountManageV1Binding> {
    /**
     * Action code given to ClickHandler for the cancel-account cell.
     */
    public static final int DEFAULT_VALUE = 0;

    public AccountManageV1Activity() {
        super();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAccountManageV1Binding binding = (ActivityAccountManageV1Binding) getBinding();
        binding.titleBar.getBinding().titleText.setText(z_2.x0(this, R.string.setting_account_manage_title));
        CommonCell commonCell = binding.cancelAccountCell;
        commonCell.setTitle(z_2.x0(this, R.string.setting_cancel_account_title), false);
        commonCell.setOnClickListener(new ClickHandler(DEFAULT_VALUE, this));
    }
}
