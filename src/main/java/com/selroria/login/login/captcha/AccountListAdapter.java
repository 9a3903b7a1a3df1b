/*
 * Binds a list of Account items to rows of rv_item_account and shows each account's tenant name in
 * tv_account_name.
 */
package com.selroria.login.login.captcha;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import com.selroria.login.R;
import com.selroria.login.login.Account;
import com.selroria.login.login.TenantInfo;

import java.util.List;

/**
 * 账号列表Adapter
 */
public final class AccountListAdapter extends BaseQuickAdapter<Account, QuickViewHolder> {
    public AccountListAdapter(List<Account> list) {
        // The list is handed to BaseQuickAdapter as the adapter's item source.
        super(list);
    }

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same rv_item_account layout.
        return new QuickViewHolder(R.layout.rv_item_account, viewGroup);
    }

    /**
     * Shows only the tenant name. A null account or a missing tenant shows an empty name.
     */
    @Override
    protected final void onBindViewHolder(QuickViewHolder itemViewHolder, int position, Account account) {
        String tenantName;
        int accountNameId = R.id.tv_account_name;
        // The account is checked first and then its tenant, so the name lookup never dereferences
        // null.
        TenantInfo tenantResponse = account != null ? account.getTenantResponse() : null;
        if (tenantResponse != null) {
            tenantName = tenantResponse.getTenantName();
        } else {
            tenantName = null;
        }
        itemViewHolder.setText(accountNameId, tenantName == null ? "" : tenantName);
    }
}
